/*
 * Binds each item_report_review row by switching the visibility of five star image views and
 * writing the review count into the quantity text.
 */
package app.report.dashboard

import android.content.Context
import android.view.View
import android.widget.TextView
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.ReportTotal

/** One row per rating: as many stars as the rating (slug "rating_N", else the row's place) and its review count. */
class ReviewReportAdapter(context: Context) : BaseItemAdapter<ReportTotal>(context, R.layout.item_report_review) {

    private val stars = intArrayOf(
        ViewIds.iv_reviewer_rate1_review_report, ViewIds.iv_reviewer_rate2_review_report,
        ViewIds.iv_reviewer_rate3_review_report, ViewIds.iv_reviewer_rate4_review_report,
        ViewIds.iv_reviewer_rate5_review_report
    )

    override fun bindItem(holder: ItemViewHolder<ReportTotal>, position: Int, item: ReportTotal) {
        // For example, "rating_4" gives 4. A null slug, or one that yields no number, falls back
        // to the position, so the third row shows three stars.
        val rating = item.slug?.substringAfter("rating_")?.toIntOrNull() ?: (holder.adapterPosition + 1)
        // Stars whose index is below rating are VISIBLE and the rest GONE, so a rating above 5
        // shows all five and one of 0 or less shows none.
        stars.forEachIndexed { index, id ->
            holder.itemView.findViewById<View>(id).visibility = if (index < rating) View.VISIBLE else View.GONE
        }
        // A null total shows "0".
        holder.itemView.findViewById<TextView>(ViewIds.tv_quantity_review_report).text = (item.total ?: 0).toString()
    }
}
