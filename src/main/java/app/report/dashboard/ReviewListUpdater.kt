package app.report.dashboard

import androidx.recyclerview.widget.RecyclerView
import app.util.show
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.ReportTotal

/** Puts the review totals into the report's list; a null result shows an empty list. */
class ReviewListUpdater(private val observer: ReviewReportObserver<*>) : (List<ReportTotal>?) -> Unit {
    override fun invoke(result: List<ReportTotal>?) {
        observer.owner.reviewsAdapter.replaceItems(result.orEmpty())
        observer.owner.requireView().findViewById<RecyclerView>(R.id.rv_review_report).show()
    }
}
