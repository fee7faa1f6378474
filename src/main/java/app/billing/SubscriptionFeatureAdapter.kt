/*
 * Shows the fixed list of premium features on the billing screen. The base adapter's items are
 * filled once at construction, and each string is bound to its row's title text.
 */
package app.billing

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import com.fentadex.woocommerceapp.R

class SubscriptionFeatureAdapter(context: Context) :
    BaseItemAdapter<String>(context, R.layout.item_subscription_feature) {

    init {
        // The list order is the display order, and nothing else adds or removes rows.
        items.addAll(
            listOf(
                "Add and edit product",
                "Edit order",
                "Advanced edit for product and order",
                "Multiple websites",
                "Add and edit coupons",
                "Add and edit tags",
                "Add and edit categories",
                "Edit Reviews",
                "Delete products, orders, reviews, tags, categories, customers, and coupons"
            )
        )
    }

    override fun bindItem(holder: ItemViewHolder<String>, position: Int, item: String) {
        with(holder) {
            // The row layout must contain tvTitle; otherwise the lookup returns null and setting
            // text throws.
            itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = item
        }
    }
}
