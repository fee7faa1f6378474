/*
 * Decides whether a coupon amount typed into AddCouponActivity is acceptable, and asks the
 * activity for the current discount type on every check.
 */
package app.coupon.ui

import com.fentadex.woocommerceapp.ui.coupon.AddCouponActivity

class AddCouponAmountValidator(private val activity: AddCouponActivity) : (CharSequence) -> Boolean {
    override fun invoke(text: CharSequence): Boolean {
        return try {
            // Empty or non-numeric text throws here and lands in the catch, so "" and "abc" both
            // give false.
            val amount = "$text".toDouble()
            if (activity.isPercentDiscount()) {
                // With a percent discount "150" gives false and "50" true, and both bounds, 0 and
                // 100, pass.
                amount in 0.0..100.0 && text.isNotEmpty()
            } else {
                text.isNotEmpty()
            }
        } catch (e: Exception) {
            false
        }
    }
}
