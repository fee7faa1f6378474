/*
 * Retry callback that reloads categories in the fragment held by the observer.
 */
package app.product.category

class RetryAction(private val holder: LoadStateObserver<*>) : () -> Unit {
    override fun invoke() {
        SelectCategoryFragment.retryLoadCategories(holder.fragment)
    }
}
