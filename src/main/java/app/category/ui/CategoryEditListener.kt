/*
 * Callback a host implements to receive an edited category, which may be null.
 */
package app.category.ui

import com.fentadex.woocommerceapp.model.category.Category

interface CategoryEditListener {
    fun onCategoryEdited(category: Category?)
}
