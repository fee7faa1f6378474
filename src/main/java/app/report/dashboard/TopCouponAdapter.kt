/*
 * Binds ReportTotal items into item_report_top_coupon rows, showing each item's name as the title
 * and its total as a currency string.
 */
package app.report.dashboard

import android.content.Context
import android.widget.TextView
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.util.ViewUtils
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.ReportTotal

class TopCouponAdapter(
    context: Context,
) : BaseItemAdapter<ReportTotal>(context, R.layout.item_report_top_coupon) {


    override fun bindItem(holder: ItemViewHolder<ReportTotal>, position: Int, item: ReportTotal) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(ViewIds.tv_title_top_coupon_report).text = item.name
        // The total goes through toString before formatting, so displayCurrency receives whatever
        // string form the total's type produces.
        itemView.findViewById<TextView>(ViewIds.tv_quantity_top_coupon_report).text =
            ViewUtils.displayCurrency(item.total.toString(), null)
    }
}
