/*
 * Callback that passes its observer's activity to EditDescriptionActivity.showChooser when
 * invoked.
 */
package app.product.edit.sheet

import com.fentadex.woocommerceapp.ui.product.edit.EditDescriptionActivity

class ActivitySaveAction(private val observer: DescriptionStateObserver) : () -> Unit {
    override fun invoke() {
        EditDescriptionActivity.showChooser(observer.activity)
    }
}
