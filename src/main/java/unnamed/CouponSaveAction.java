/*
 * Backs three actions of the add-coupon screen, chosen by the mode fixed at construction and run
 * each time invoke is called. Modes 0 and 1 start and stop the loading state of the activity's
 * update button. Mode 2 reads every form field, packs the values into a Coupon and hands it to the
 * view model through an AddCouponContinuation. The owner must be an AddCouponActivity, since each
 * branch casts it, and any mode other than 0, 1 or 2 throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import app.util.ViewUtils;
import app.di.ViewIds;
import app.coupon.ui.AddCouponContinuation;
import app.coupon.ui.EditCouponViewModel;
import app.product.edit.tag.PairSpinner;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.coupon.Coupon;
import com.fentadex.woocommerceapp.ui.coupon.AddCouponActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Lambda with arity 0, so an instance can be passed wherever a no-argument Function0
 * callback is expected. Every branch that returns yields Unit.INSTANCE.
 */
public final class CouponSaveAction extends Lambda implements Function0 {
   /**
    * Picks the branch in invoke and is never changed after construction.
    */
   public final int mode;
   /**
    * Held as Object and cast to AddCouponActivity in every branch, so any other type fails with
    * ClassCastException when invoke runs.
    */
   public final Object owner;

   public CouponSaveAction(int mode, Object owner) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      AppCompatEditText field;
      switch(this.mode) {
      case 0:
         // A missing button is tolerated: the null check skips the call instead of failing.
         CircularProgressButton button = (CircularProgressButton)((AddCouponActivity)this.owner).findCachedView(ViewIds.btnUpdate);
         if (button != null) {
            ViewUtils.startLoading(button);
         }

         return Unit.INSTANCE;
      case 1:
         CircularProgressButton loadingButton = (CircularProgressButton)((AddCouponActivity)this.owner).findCachedView(ViewIds.btnUpdate);
         if (loadingButton != null) {
            // The activity itself is the Context that stopLoading receives.
            ViewUtils.stopLoading(loadingButton, (Context)((AddCouponActivity)this.owner));
         }

         return Unit.INSTANCE;
      case 2:
         EditCouponViewModel viewModel = (EditCouponViewModel)((AddCouponActivity)this.owner).getViewModelLazy();
         field = (TextInputEditText)((AddCouponActivity)this.owner).findCachedView(ViewIds.etCouponCode);
         // Each form view goes through checkNotNullExpressionValue, so a view absent from the
         // layout aborts the save with NullPointerException before any coupon is built.
         Intrinsics.checkNotNullExpressionValue(field, "etCouponCode");
         String code = String.valueOf(field.getText());
         ArrayAdapter adapter = ((AddCouponActivity)this.owner).spinnerAdapter;
         // Reading spinnerAdapter before it is assigned raises
         // UninitializedPropertyAccessException, and the throw after it is never reached.
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spinnerAdapter");
            throw null;
         }

         Spinner spinner = (Spinner)((AddCouponActivity)this.owner).findCachedView(ViewIds.spDiscountType);
         Intrinsics.checkNotNullExpressionValue(spinner, "spDiscountType");
         // The spinner's selected position indexes the adapter. For example, with entry 1
         // selected, item 1 is read and its value becomes the discount type, or null when that
         // item is null.
         PairSpinner item = (PairSpinner)adapter.getItem(spinner.getSelectedItemPosition());
         String discountType;
         if (item != null) {
            discountType = item.getValue();
         } else {
            discountType = null;
         }

         field = (TextInputEditText)((AddCouponActivity)this.owner).findCachedView(ViewIds.etAmount);
         Intrinsics.checkNotNullExpressionValue(field, "etAmount");
         String amount = String.valueOf(field.getText());
         field = (TextInputEditText)((AddCouponActivity)this.owner).findCachedView(ViewIds.etMinAmount);
         Intrinsics.checkNotNullExpressionValue(field, "etMinAmount");
         String minAmount = String.valueOf(field.getText());
         TextInputEditText textField = (TextInputEditText)((AddCouponActivity)this.owner).findCachedView(ViewIds.etMaxAmount);
         Intrinsics.checkNotNullExpressionValue(textField, "etMaxAmount");
         String maxAmount = String.valueOf(textField.getText());
         textField = (TextInputEditText)((AddCouponActivity)this.owner).findCachedView(ViewIds.etDescription);
         Intrinsics.checkNotNullExpressionValue(textField, "etDescription");
         String description = String.valueOf(textField.getText());
         SwitchCompat switchView = (SwitchCompat)((AddCouponActivity)this.owner).findCachedView(ViewIds.switchIndividualUse);
         Intrinsics.checkNotNullExpressionValue(switchView, "switchIndividualUse");
         boolean individualUse = switchView.isChecked();
         switchView = (SwitchCompat)((AddCouponActivity)this.owner).findCachedView(ViewIds.switchFreeShipping);
         Intrinsics.checkNotNullExpressionValue(switchView, "switchFreeShipping");
         boolean freeShipping = switchView.isChecked();
         switchView = (SwitchCompat)((AddCouponActivity)this.owner).findCachedView(ViewIds.switchExcludeSale);
         Intrinsics.checkNotNullExpressionValue(switchView, "switchExcludeSale");
         boolean excludeSale = switchView.isChecked();
         // Amounts stay as the raw strings typed in, with no parsing or checking here. The first
         // and fifth constructor arguments are passed as null.
         Coupon coupon = new Coupon(null, code, amount, description, null, minAmount, maxAmount, discountType, individualUse, freeShipping, excludeSale);
         if (viewModel == null) {
            throw null;
         }

         Intrinsics.checkNotNullParameter(coupon, "coupon");
         // The view model and the new coupon go into an AddCouponContinuation, which is handed to
         // ViewUtils.launchInScope.
         ViewUtils.launchInScope(viewModel, new AddCouponContinuation(viewModel, coupon));
         return Unit.INSTANCE;
      default:
         throw null;
      }
   }
}
