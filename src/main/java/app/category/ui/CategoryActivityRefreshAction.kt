/*
 * Zero-argument action that rebuilds the presenter for the host's activity. CategoryActivityHost
 * is only an alias of CategoryActivity.
 */
package app.category.ui

import com.fentadex.woocommerceapp.ui.category.CategoryActivity
import com.fentadex.woocommerceapp.ui.category.CategoryActivity as CategoryActivityHost

class CategoryActivityRefreshAction(
    private val host: CategoryActivityHost
) : () -> Unit {

    override fun invoke() {
        CategoryActivity.setupPresenter(host.activity)
    }
}
