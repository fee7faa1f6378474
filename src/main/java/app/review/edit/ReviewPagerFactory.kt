/*
 * Builds a new paging source each time the pager asks for one, handing it the view model's
 * mutableReviews and loading each page and size through ReviewsLoader via runRequest.
 */
package app.review.edit

import androidx.paging.PagingSource
import app.base.ui.GeneralDataSource as GeneralPagingSource
import app.repository.ReviewsLoader
import app.util.runRequest as runOnIo
import com.fentadex.woocommerceapp.model.reviews.Review

class ReviewPagerFactory constructor(
    private val viewModel: ReviewViewModel,
) : () -> PagingSource<Int, Review> {

    override fun invoke(

    ): PagingSource<Int, Review> = GeneralPagingSource(viewModel.mutableReviews) { page, size ->

        runOnIo(ReviewsLoader(viewModel.repository, page, size))
    }
}
