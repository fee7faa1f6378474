/*
 * Retry callback that runs the category sheet's loadCategories again.
 */
package app.product.edit.sheet

class ReloadCategoriesAction(
    private val observer: CategoryStateObserver,
) : () -> Unit {
    override fun invoke() {
        observer.owner.loadCategories()
    }
}
