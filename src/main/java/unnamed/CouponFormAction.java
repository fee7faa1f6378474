/*
 * Runs three no-argument callbacks for the coupon edit sheet, selected by kind. Kinds 0 and 1
 * start and stop the loading animation on the update button. Kind 2 copies the form's fields onto
 * the sheet's coupon and launches an update coroutine on the sheet's view model. The target must
 * be an EditCouponBottomSheet. Kind 2 edits the coupon object the sheet holds in place instead of
 * building a new one, so the sheet sees the edited values before the update finishes.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.coupon.Coupon;

import app.coupon.ui.EditCouponBottomSheet;
import app.coupon.ui.EditCouponViewModel;
import app.coupon.ui.UpdateCouponCoroutine;
import app.di.ViewIds;
import app.product.edit.tag.PairSpinner;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CouponFormAction extends Lambda implements Function0
{
    public final int kind;
    public final Object target;
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Set to the coupon after its fields are copied, or left null when the sheet holds no
        // coupon; the update is launched only when it is non-null.
        Coupon editedCoupon;
        switch(this.kind) {
            case 0:
                CircularProgressButton button2 = (CircularProgressButton)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.btnUpdate));
                // A missing button is tolerated; the loading state is simply not shown.
                if(button2 != null) {
                    ViewUtils.startLoading(button2);
                }

                return Unit.INSTANCE;
            case 1:
                CircularProgressButton button3 = (CircularProgressButton)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.btnUpdate));
                if(button3 != null) {
                    // requireContext supplies the Context passed to stopLoading, and it is called
                    // only when the button exists.
                    Context context = ((EditCouponBottomSheet)this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ViewUtils.stopLoading(button3, context);
                }

                return Unit.INSTANCE;
            case 2:
                Coupon coupon = ((EditCouponBottomSheet)this.target).coupon;
                // With no coupon loaded, nothing is read from the form and no update is sent.
                if(coupon == null) {
                    editedCoupon = null;
                }
                else {
                    TextInputEditText etCouponCode = (TextInputEditText)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.etCouponCode));
                    Intrinsics.checkNotNullExpressionValue(etCouponCode, "etCouponCode");
                    // The untrimmed field text is stored, as it is for the amount fields below.
                    coupon.setCode(String.valueOf(etCouponCode.getText()));
                    ArrayAdapter spinnerAdapter = ((EditCouponBottomSheet)this.target).spinnerAdapter;
                    // The adapter is assigned outside this class; reaching here before it is set
                    // throws the uninitialized-property exception.
                    if(spinnerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spinnerAdapter");
                        throw null;
                    }

                    Spinner spDiscountType = (Spinner)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.spDiscountType));
                    Intrinsics.checkNotNullExpressionValue(spDiscountType, "spDiscountType");
                    // The spinner's selected position indexes the adapter, so position 1 takes
                    // adapter item 1. That item's value becomes the coupon's discount type, and a
                    // null item sets the discount type to null.
                    PairSpinner discountType = (PairSpinner)spinnerAdapter.getItem(spDiscountType.getSelectedItemPosition());
                    coupon.setDiscountType((discountType == null ? null : ((String)(discountType.getValue()))));
                    TextInputEditText etAmount = (TextInputEditText)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.etAmount));
                    Intrinsics.checkNotNullExpressionValue(etAmount, "etAmount");
                    // Amount, minimum and maximum are kept as the typed text, with no numeric
                    // parsing.
                    coupon.setAmount(String.valueOf(etAmount.getText()));
                    TextInputEditText etMinAmount = (TextInputEditText)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.etMinAmount));
                    Intrinsics.checkNotNullExpressionValue(etMinAmount, "etMinAmount");
                    coupon.setMinAmount(String.valueOf(etMinAmount.getText()));
                    TextInputEditText etMaxAmount = (TextInputEditText)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.etMaxAmount));
                    Intrinsics.checkNotNullExpressionValue(etMaxAmount, "etMaxAmount");
                    coupon.setMaxAmount(String.valueOf(etMaxAmount.getText()));
                    SwitchCompat switchIndividualUse = (SwitchCompat)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.switchIndividualUse));
                    Intrinsics.checkNotNullExpressionValue(switchIndividualUse, "switchIndividualUse");
                    // Each of the three switches maps directly to one boolean flag on the coupon.
                    coupon.setIndividualUse(switchIndividualUse.isChecked());
                    SwitchCompat switchFreeShipping = (SwitchCompat)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.switchFreeShipping));
                    Intrinsics.checkNotNullExpressionValue(switchFreeShipping, "switchFreeShipping");
                    coupon.setFreeShipping(switchFreeShipping.isChecked());
                    SwitchCompat switchExcludeSale = (SwitchCompat)(((EditCouponBottomSheet)this.target).findCachedView(ViewIds.switchExcludeSale));
                    Intrinsics.checkNotNullExpressionValue(switchExcludeSale, "switchExcludeSale");
                    coupon.setExcludeSaleItems(switchExcludeSale.isChecked());
                    editedCoupon = coupon;
                }

                if(editedCoupon != null) {
                    EditCouponViewModel viewModel = ((EditCouponBottomSheet)this.target).getViewModel();
                    // A coupon without an id is sent with -1; for example, a null getId() gives
                    // couponId -1.
                    Integer id = coupon.getId();
                    int couponId = id == null ? -1 : id.intValue();
                    // A null view model throws a NullPointerException before the coroutine is
                    // created.
                    if(viewModel == null) {
                        throw null;
                    }

                    Intrinsics.checkNotNullParameter(coupon, "coupon");
                    // The update runs in the view model's scope; this callback returns as soon as
                    // it is launched.
                    ViewUtils.launchInScope(viewModel, new UpdateCouponCoroutine(viewModel, couponId, coupon));
                    return Unit.INSTANCE;
                }

                return Unit.INSTANCE;

            // Kinds outside 0 to 2 throw a NullPointerException.
            default: throw null;

        }
    }

    public CouponFormAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
