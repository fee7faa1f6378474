/*
 * Builds a fresh paging source on each invoke, tied to the view model's mutableTags, that loads
 * each page through GetTagsCoroutine on the view model's repository.
 */
package app.tag.ui

import app.base.ui.GeneralDataSource as GeneralPagingSource
import app.util.ViewUtils
import app.util.executeRequest
import app.repository.GetTagsCoroutine
import com.fentadex.woocommerceapp.model.tags.Tag

class TagPagerProvider(
    private val viewModel: TagViewModel
) : Function0<GeneralPagingSource<Tag>> {

    override fun invoke() = GeneralPagingSource(viewModel.mutableTags) { page, pageSize ->
        ViewUtils.executeRequest(
            GetTagsCoroutine(
                apiRepository = viewModel.repository,
                page = page,
                pageSize = pageSize
            )
        )
    }
}
