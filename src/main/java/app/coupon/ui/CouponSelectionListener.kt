/*
 * Callback through which EditCouponBottomSheet hands over the coupon returned by a successful
 * update; the coupon may be null.
 */
package app.coupon.ui

import com.fentadex.woocommerceapp.model.coupon.Coupon

interface CouponSelectionListener {
    fun onCouponSelected(coupon: Coupon?)
}
