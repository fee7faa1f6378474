/*
 * Binds each order line item into an item_order_product row, filling its name, currency-prefixed
 * price, quantity and SKU, and makes the whole row open that item's product on tap.
 */
package app.order.ui

import android.content.Context
import android.widget.TextView
import app.di.ViewIds
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.di.ui.Currency
import app.util.formatValue
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.LineItem

class LineItemAdapter(context: Context, val currency: Currency) :
    BaseItemAdapter<LineItem>(
        context,
        R.layout.item_order_product
    ) {

    override fun bindItem(h: ItemViewHolder<LineItem>, pos: Int, item: LineItem) {
        val itemView = h.itemView

        // Each let block fills one view and returns the next view to fill, so the chain runs
        // title, price, quantity, SKU in that order.
        itemView.findViewById<TextView>(ViewIds.tv_title_product_order).let { tv_title_product_order ->
            tv_title_product_order.text = item.name.formatValue()

            itemView.findViewById<TextView>(ViewIds.tv_price_product_order)
        }.let { tv_price_product_order ->
            val priceText = currency.symbol + item.total
            // The text already starts with the currency symbol, and the same symbol is also passed
            // to formatValue as prefix.
            tv_price_product_order.text = priceText.formatValue(prefix = currency.symbol)
            itemView.findViewById<TextView>(ViewIds.tvQuantity)
        }.let { tv_quantity ->
            tv_quantity.text = item.quantity?.toString().formatValue("")
            itemView.findViewById<TextView>(ViewIds.tvSKU)
        }.let { sku_product_order ->

            sku_product_order.text = item.sku.formatValue()
            itemView.let { v ->
                v.setOnClickListener(LineItemClickListener(v, this, item))
            }
        }
    }
}
