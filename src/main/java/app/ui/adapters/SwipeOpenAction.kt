/*
 * Swipe callback that hands its own layout to the adapter's closeOtherLayouts each time it is
 * invoked.
 */
package app.ui.adapters

import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.model.products.Variation

class SwipeOpenAction(
    private val layout: SwipeLayout,
    private val adapter: VariationAdapter,
    @Suppress("UNUSED_PARAMETER") variation: Variation?
) : () -> Unit {
    override fun invoke() {
        adapter.closeOtherLayouts(layout)
    }
}
