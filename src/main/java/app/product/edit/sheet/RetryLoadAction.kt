/*
 * Retry callback that asks the tag sheet to call loadTags again.
 */
package app.product.edit.sheet

class RetryLoadAction(
    private val parent: ViewStateObserver
) : () -> Unit {
    override fun invoke() {
        parent.viewModel.loadTags()
    }
}
