/*
 * Fills each top-seller row with the item's name and its quantity, both passed through textOrDash;
 * the base adapter supplies the holder and layout.
 */
package app.report.dashboard

import android.content.Context
import android.widget.TextView
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.di.ViewIds
import app.util.textOrDash as limitText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.report.TopSellers

class TopSellerAdapter(
    context: Context
) : BaseItemAdapter<TopSellers>(
    context,
    R.layout.item_report_top_seller
) {

    override fun bindItem(holder: ItemViewHolder<TopSellers>, position: Int, item: TopSellers) {
        with(holder) {
            itemView.run {
                findViewById<TextView>(ViewIds.tv_title_top_seller_report).text = item.name.limitText()
                // If turning the quantity into text throws, this field falls back to a plain dash.
                findViewById<TextView>(ViewIds.tv_price_top_seller_report).text = try {
                    item.quantity.toString().limitText()
                } catch (e: Exception) {
                    "-"
                }
            }
        }
    }
}
