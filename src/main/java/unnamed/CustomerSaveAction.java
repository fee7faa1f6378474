/*
 * Backs three actions of the add-customer screen, chosen by the mode given at construction. Mode 0
 * reads the whole form, builds a Shipping address, a Billing address and then a Customer, and
 * launches an AddCustomerCoroutine on the view model. Modes 1 and 2 hide and show the loading
 * state of the add button. A state comes either from a typed text field or from a spinner,
 * depending on whether the matching state adapter has entries, while a country always comes from a
 * spinner. The owner must be an AddCustomerActivity, and unknown modes throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.common.ui.widget.ext.ViewUtils;
import app.di.ViewIds;
import app.customer.ui.AddCustomerCoroutine;
import app.customer.ui.CustomerViewModel;
import app.product.edit.tag.PairSpinner;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.common.Billing;
import com.fentadex.woocommerceapp.model.common.Shipping;
import com.fentadex.woocommerceapp.model.customer.Customer;
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument Kotlin function object; every branch of invoke that returns yields
 * Unit.INSTANCE.
 */
public final class CustomerSaveAction extends Lambda implements Function0 {
   /**
    * Fixed at construction and used only to pick the branch in invoke.
    */
   public final int mode;
   /**
    * Cast to AddCustomerActivity in every branch to reach its adapters, cached views and view
    * model.
    */
   public final Object owner;

   public CustomerSaveAction(int mode, Object owner) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // No case falls through: each one returns, and the default throws.
      switch(this.mode) {
      case 0:
         // A state is typed in when its adapter has no entries, otherwise it is picked from the spinner.
         String shippingState;
         // Each state adapter is read once to test whether it is empty, then read again with its
         // own uninitialized check before its item is fetched.
         ArrayAdapter adapter = ((AddCustomerActivity)this.owner).stateShAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateShAdapter");
            throw null;
         }

         // Example: an empty adapter sends the etShState text, say "Ontario", through unchanged. A
         // non-empty adapter with the spinner on position 3 yields the value of item 3, or null if
         // that item is null.
         if (adapter.isEmpty()) {
            shippingState = String.valueOf(((TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etShState)).getText());
         } else {
            adapter = ((AddCustomerActivity)this.owner).stateShAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("stateShAdapter");
               throw null;
            }

            Spinner stateSpinner = (Spinner)((AddCustomerActivity)this.owner).findCachedView(ViewIds.spShState);
            Intrinsics.checkNotNullExpressionValue(stateSpinner, "spShState");
            PairSpinner stateItem = (PairSpinner)adapter.getItem(stateSpinner.getSelectedItemPosition());
            if (stateItem != null) {
               shippingState = stateItem.value;
            } else {
               shippingState = null;
            }
         }

         // The billing state makes the same typed-or-picked choice on its own, so shipping may be
         // typed while billing is picked, or the reverse.
         adapter = ((AddCustomerActivity)this.owner).stateBiAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateBiAdapter");
            throw null;
         }

         String billingState;
         if (adapter.isEmpty()) {
            billingState = String.valueOf(((TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiState)).getText());
         } else {
            adapter = ((AddCustomerActivity)this.owner).stateBiAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("stateBiAdapter");
               throw null;
            }

            Spinner stateSpinner = (Spinner)((AddCustomerActivity)this.owner).findCachedView(ViewIds.spBiState);
            Intrinsics.checkNotNullExpressionValue(stateSpinner, "spBiState");
            PairSpinner stateItem = (PairSpinner)adapter.getItem(stateSpinner.getSelectedItemPosition());
            if (stateItem != null) {
               billingState = stateItem.value;
            } else {
               billingState = null;
            }
         }

         // From here each text field is read through ViewUtils.readText after a null check on the
         // view. A view missing from the layout aborts the whole save with NullPointerException.
         TextInputEditText field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etFirstName);
         Intrinsics.checkNotNullExpressionValue(field, "etFirstName");
         String firstName = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etLastName);
         Intrinsics.checkNotNullExpressionValue(field, "etLastName");
         String lastName = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etUsername);
         Intrinsics.checkNotNullExpressionValue(field, "etUsername");
         String username = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etEmail);
         Intrinsics.checkNotNullExpressionValue(field, "etEmail");
         String email = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etShFirstName);
         Intrinsics.checkNotNullExpressionValue(field, "etShFirstName");
         String shippingFirstName = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etShLastName);
         Intrinsics.checkNotNullExpressionValue(field, "etShLastName");
         String shippingLastName = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etShCompany);
         Intrinsics.checkNotNullExpressionValue(field, "etShCompany");
         String shippingCompany = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etShAddress1);
         Intrinsics.checkNotNullExpressionValue(field, "etShAddress1");
         String shippingAddress1 = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etShAddress2);
         Intrinsics.checkNotNullExpressionValue(field, "etShAddress2");
         String shippingAddress2 = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etShCity);
         Intrinsics.checkNotNullExpressionValue(field, "etShCity");
         String shippingCity = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etShPostCode);
         Intrinsics.checkNotNullExpressionValue(field, "etShPostCode");
         String shippingPostCode = ViewUtils.readText(field);
         // Unlike the state, the shipping country has no typed fallback. It always comes from the
         // country spinner and its adapter, which must already be set.
         adapter = ((AddCustomerActivity)this.owner).countryShAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countryShAdapter");
            throw null;
         }

         Spinner countrySpinner = (Spinner)((AddCustomerActivity)this.owner).findCachedView(ViewIds.spShCountry);
         Intrinsics.checkNotNullExpressionValue(countrySpinner, "spShCountry");
         PairSpinner countryItem = (PairSpinner)adapter.getItem(countrySpinner.getSelectedItemPosition());
         String shippingCountry;
         if (countryItem != null) {
            shippingCountry = countryItem.value;
         } else {
            shippingCountry = null;
         }

         // Shipping is assembled before any billing field is read. It holds names, company, two
         // address lines, city, state, postcode and country, but no email or phone.
         Shipping shipping = new Shipping(shippingFirstName, shippingLastName, shippingCompany, shippingAddress1, shippingAddress2, shippingCity, shippingState, shippingPostCode, shippingCountry);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiFirstName);
         Intrinsics.checkNotNullExpressionValue(field, "etBiFirstName");
         String billingFirstName = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiLastName);
         Intrinsics.checkNotNullExpressionValue(field, "etBiLastName");
         String billingLastName = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiCompany);
         Intrinsics.checkNotNullExpressionValue(field, "etBiCompany");
         String billingCompany = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiAddress1);
         Intrinsics.checkNotNullExpressionValue(field, "etBiAddress1");
         String billingAddress1 = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiAddress2);
         Intrinsics.checkNotNullExpressionValue(field, "etBiAddress2");
         String billingAddress2 = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiCity);
         Intrinsics.checkNotNullExpressionValue(field, "etBiCity");
         String billingCity = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiPostCode);
         Intrinsics.checkNotNullExpressionValue(field, "etBiPostCode");
         String billingPostCode = ViewUtils.readText(field);
         // Same spinner lookup as for shipping, this time against the billing country adapter and
         // spinner.
         adapter = ((AddCustomerActivity)this.owner).countryBiAdapter;
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("countryBiAdapter");
            throw null;
         }

         countrySpinner = (Spinner)((AddCustomerActivity)this.owner).findCachedView(ViewIds.spBiCountry);
         Intrinsics.checkNotNullExpressionValue(countrySpinner, "spBiCountry");
         countryItem = (PairSpinner)adapter.getItem(countrySpinner.getSelectedItemPosition());
         String billingCountry;
         if (countryItem != null) {
            billingCountry = countryItem.value;
         } else {
            billingCountry = null;
         }

         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiEmail);
         Intrinsics.checkNotNullExpressionValue(field, "etBiEmail");
         String billingEmail = ViewUtils.readText(field);
         field = (TextInputEditText)((AddCustomerActivity)this.owner).findCachedView(ViewIds.etBiPhone);
         Intrinsics.checkNotNullExpressionValue(field, "etBiPhone");
         String billingPhone = ViewUtils.readText(field);
         // Billing takes the same nine address values as Shipping, followed by the billing email
         // and phone.
         Billing billing = new Billing(billingFirstName, billingLastName, billingCompany, billingAddress1, billingAddress2, billingCity, billingState, billingPostCode, billingCountry, billingEmail, billingPhone);
         // Only email, first and last name, username and the two addresses come from the form. The
         // other object slots are null, and the integer argument is passed as given.
         Customer customer = new Customer(null, null, null, null, null, null, email, firstName, lastName, null, username, billing, shipping, null, null, null, null, null, 254527, null);
         // The view model is fetched through the activity's viewModel holder at save time, not
         // captured when this action is created.
         CustomerViewModel viewModel = (CustomerViewModel)((AddCustomerActivity)this.owner).viewModel.getValue();
         // A null view model throws NullPointerException before anything is launched.
         if (viewModel == null) {
            throw null;
         }

         Intrinsics.checkNotNullParameter(customer, "customer");
         // The Customer and the view model go into a new AddCustomerCoroutine, which
         // ViewUtils.launchInScope starts. The null and 1 arguments are passed unchanged.
         ViewUtils.launchInScope(viewModel, null, new AddCustomerCoroutine(viewModel, customer, null), 1);
         return Unit.INSTANCE;
      case 1:
         // Mode 1 hands the cached add button straight to ViewUtils.hideButtonLoading.
         ViewUtils.hideButtonLoading((CircularProgressButton)((AddCustomerActivity)this.owner).findCachedView(ViewIds.btnAdd));
         return Unit.INSTANCE;
      case 2:
         // Mode 2 passes the same button to showButtonLoading, with the activity as the Context
         // argument.
         ViewUtils.showButtonLoading((CircularProgressButton)((AddCustomerActivity)this.owner).findCachedView(ViewIds.btnAdd), (Context)((AddCustomerActivity)this.owner));
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
