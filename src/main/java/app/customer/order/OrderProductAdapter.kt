package app.customer.order

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.base.ui.ItemViewHolder
import app.base.ui.SwipeItemAdapter
import app.di.ViewIds
import app.util.addSwipeAction
import app.util.textOrDash
import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.R

/**
 * The line items of the order being added: the quantity goes down (not below 1), up, or is typed; a row slid left
 * shows its remove button. [onItemClicked] hears of each removed item.
 */
class OrderProductAdapter(context: Context, val onItemClicked: ((OrderProduct) -> Unit)? = null) :
    SwipeItemAdapter<OrderProduct>(context, R.layout.item_order_line) {

    override fun bindItem(holder: ItemViewHolder<OrderProduct>, position: Int, item: OrderProduct) {
        val view = holder.itemView
        view.findViewById<TextView>(ViewIds.tvName).text = item.product.name.textOrDash()
        view.findViewById<TextView>(ViewIds.tvTitle).text =
            item.variation?.attributes?.joinToString { "${it.name}: ${it.option}" }.textOrDash("")
        view.findViewById<TextView>(ViewIds.tvPrice).text = (item.variation?.price ?: item.product.price).textOrDash()

        val counter = view.findViewById<AppCompatEditText>(ViewIds.etCounter)
        // A recycled row still holds the watcher of the item it showed before.
        (counter.tag as? TextWatcher)?.let { counter.removeTextChangedListener(it) }
        counter.setText("${item.quantity}")
        counter.tag = QuantityTextWatcher(view, this, item).also { counter.addTextChangedListener(it) }
        view.findViewById<View>(ViewIds.layoutCounterDown).setOnClickListener(QuantityDecrementListener(view, this, item))
        view.findViewById<View>(ViewIds.layoutCounterUp).setOnClickListener(QuantityIncrementListener(view, this, item))
        view.findViewById<View>(ViewIds.layoutDelete).setOnClickListener(RemoveItemClickListener(view, this, item))

        val swipeLayout = view.findViewById<SwipeLayout>(ViewIds.layoutSwipe)
        addSwipeLayout(swipeLayout)
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById<FrameLayout>(ViewIds.layoutBottom))
        swipeLayout.addSwipeAction(CloseSwipeAction(swipeLayout, this, item))
    }
}
