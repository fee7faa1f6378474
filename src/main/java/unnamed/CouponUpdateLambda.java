/*
 * Zero-argument function that drives the coupon description edit screen through its selector: 0
 * shows the update button's loading state, 1 stops it, and 2 writes the edited description into
 * the fragment's coupon and launches an update coroutine on the view model. Cases 0 and 1 do
 * nothing when the button view is not found, and case 2 does nothing when the fragment holds no
 * coupon.
 */
package unnamed;

import app.util.ViewUtils;

import android.content.Context;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.di.ViewIds;
import app.coupon.ui.CouponEditDescriptionFragment;
import app.coupon.ui.EditCouponViewModel;
import app.coupon.ui.UpdateCouponCoroutine;
import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.coupon.Coupon;

public final class CouponUpdateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final int i;
  public final Object target;

  @Override
  public final Object invoke() {
    switch (this.i) {
      case 0:
        CircularProgressButton btnUpdate = (CircularProgressButton) ((CouponEditDescriptionFragment) this.target).findCachedView(ViewIds.btnUpdate);
        if (btnUpdate != null) {
          ViewUtils.startLoading(btnUpdate);
        }
        return kotlin.Unit.INSTANCE;
      case 1:
        CircularProgressButton btnUpdate2 = (CircularProgressButton) ((CouponEditDescriptionFragment) this.target).findCachedView(ViewIds.btnUpdate);
        if (btnUpdate2 != null) {
          Context requireContext = ((CouponEditDescriptionFragment) this.target).requireContext();
          ViewUtils.stopLoading(btnUpdate2, requireContext);
        }
        return kotlin.Unit.INSTANCE;
      case 2:
        Coupon t;
        CouponEditDescriptionFragment couponEditDescriptionFragment = (CouponEditDescriptionFragment) this.target;
        Coupon coupon = couponEditDescriptionFragment.coupon;
        if (coupon != null) {
          TextInputEditText etDescription = (TextInputEditText) couponEditDescriptionFragment.findCachedView(ViewIds.etDescription);
          // Changes the fragment's coupon in place before the update starts, so the screen's copy
          // holds the new text whatever the update's outcome; a null text becomes the string null.
          coupon.setDescription(String.valueOf(etDescription.getText()));
          t = coupon;
        } else {
          t = null;
        }
        if (t != null) {
          EditCouponViewModel orNull = ((CouponEditDescriptionFragment) this.target).getViewModel();
          Integer id = t.getId();
          // A coupon without an id is sent with -1.
          int intValue = id != null ? id.intValue() : -1;
          if (orNull == null) {
            // A missing view model throws a NullPointerException, but only after the coupon has
            // already been changed.
            throw null;
          }
          ViewUtils.launchInScope(orNull, new UpdateCouponCoroutine(orNull, intValue, t));
        }
        return kotlin.Unit.INSTANCE;
      default:
        throw null;
    }
  }

  public CouponUpdateLambda(int i, Object target) {
    super(0);
    this.i = i;
    this.target = target;
  }
}
