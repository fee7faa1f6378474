/*
 * Builds a new GeneralPagingSource of categories on each call, sharing the view model's
 * mutableCategories and loading each start/end range through fetchCategories.
 */
package app.category.ui

import app.util.GeneralPagingSource
import com.fentadex.woocommerceapp.model.category.Category

class CategoryPagerFactory(
    private val viewModel: CategoryViewModel
) : Function0<GeneralPagingSource<Category>> {

    override fun invoke(): GeneralPagingSource<Category> {
        return GeneralPagingSource(
            mutableLiveData = viewModel.mutableCategories,
            repositoryMethod = { start, end ->
                viewModel.fetchCategories(start, end)
            }
        )
    }
}
