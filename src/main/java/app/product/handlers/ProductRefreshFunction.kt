/*
 * Retry callback that refreshes the owner activity's currently selected tab.
 */
package app.product.handlers

class ProductRefreshFunction(
    private val owner: ProductResponseObserver2<*>
) : () -> Unit {
    override fun invoke() {
        owner.activity.refreshTab(owner.activity.currentTab)
    }
}
