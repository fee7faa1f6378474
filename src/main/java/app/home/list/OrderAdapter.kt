/*
 * Binds one order row in a swipeable list. The row shows the customer name, date, total, status
 * text and color, and order number, and tapping it opens the order screen. Dragging from the right
 * edge reveals the bottom layer, and clicks on the delete and complete buttons go to
 * OrderSwipeClickListener with this adapter and the order. The button sizes are set after layout.
 * Each row's SwipeLayout is registered with the base SwipeItemAdapter.
 */
package app.home.list

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.di.ViewIds
import app.base.ui.ItemViewHolder
import app.base.ui.OrderActionListener
import app.base.ui.SwipeItemAdapter
import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.order.OrderStatus
import com.fentadex.woocommerceapp.ui.order.OrderActivity
import app.util.ViewUtils.dpToPx
import app.util.textOrDash
import app.util.addSwipeAction
import app.util.displayCurrency
import unnamed.OrderSwipeClickListener
import java.util.Locale

internal class OrderAdapter(
    val activity: AppCompatActivity,
    @JvmField val listener: OrderActionListener
) : SwipeItemAdapter<Order>(activity,
    com.fentadex.woocommerceapp.R.layout.item_latest_purchases) {

    override fun bindItem(holder: ItemViewHolder<Order>, position: Int, item: Order) {
        val order: Order = item
        val itemView: View = holder.itemView
        // Each part of a missing billing name falls back on its own. The row shows a dash when the
        // joined name is nothing but spaces.
        val fullName =
            order.billing?.firstName.textOrDash("") + " " + order.billing?.lastName.textOrDash("")
        itemView.findViewById<TextView>(ViewIds.tv_customer_name_latest_purchases).text =
            if (fullName.replace(" ", "").isEmpty()) "-" else fullName
        // A value of the form <date>T<time> is shown as the date, a space, then the time. Text
        // after a second T is dropped, and a null date shows a dash.
        val date = order.dateCreated?.split("T")?.let {
            "${it[0]} ${it[1]}"
        } ?: "-"
        itemView.findViewById<TextView>(ViewIds.tv_date_latest_purchases).text = date
        itemView.findViewById<TextView>(ViewIds.tv_price_latest_purchases).text =
            displayCurrency(order.total, order.currency)
        // Only the first character is title-cased, so a status of processing is shown as
        // Processing.
        itemView.findViewById<TextView>(ViewIds.tv_status_name_latest_purchases).text =
            order.status.textOrDash().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }
        // The status color is set only when the raw status matches an OrderStatus. A null status
        // is looked up as an empty string.
        OrderStatus.findByValue(order.status ?: "")?.let { orderStatus: OrderStatus ->
            itemView.findViewById<TextView>(
                ViewIds.tv_status_name_latest_purchases
            ).setTextColor(ContextCompat.getColor(itemView.context, orderStatus.color))
        }
        itemView.findViewById<TextView>(ViewIds.tv_number_latest_purchases).text =
            order.number.textOrDash()
        itemView.findViewById<CardView>(ViewIds.cardMain)
            .setOnClickListener { v1: View? ->
                val intent1 = Intent(activity, OrderActivity::class.java)
                intent1.putExtra("ExtraOrder", order)
                // Request code 5489 identifies this launch in the host activity's
                // onActivityResult.
                activity.startActivityForResult(intent1, 5489, null)
            }
        // This is posted so it runs after layout, when measuredHeight is known; read during
        // binding, the height can still be zero. The delete button becomes a square of its own
        // measured height with a dpToPx(18, ...) end margin. The complete button gets the same
        // square size with no margin.
        itemView.post {
            val actionSize = itemView.findViewById<LinearLayout>(ViewIds.layoutDelete).measuredHeight
            itemView.findViewById<LinearLayout>(ViewIds.layoutDelete)
                .layoutParams = LinearLayout.LayoutParams(actionSize, actionSize).apply {
                marginEnd = dpToPx(18, itemView.context)
            }
            itemView.findViewById<LinearLayout>(ViewIds.layoutComplete)
                .layoutParams = LinearLayout.LayoutParams(actionSize, actionSize)
        }
        // action id: 0 for the delete button, 1 for the complete button
        itemView.findViewById<LinearLayout>(ViewIds.layoutDelete)
            .setOnClickListener(
                OrderSwipeClickListener(
                    0, itemView, this, order))
        itemView.findViewById<LinearLayout>(ViewIds.layoutComplete)
            .setOnClickListener(
                OrderSwipeClickListener(
                    1, itemView, this, order))
        val swipeLayout = itemView.findViewById<SwipeLayout>(ViewIds.layoutSwipe)
        addSwipeLayout(swipeLayout)
        // LayDown keeps the bottom view in place while the surface slides off it. The right drag
        // edge reveals layoutBottom, and each swipe action calls closeOtherLayouts with this row's
        // layout.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)

        swipeLayout.addDrag(SwipeLayout.DragEdge.Right,
            swipeLayout.findViewById<FrameLayout>(ViewIds.layoutBottom))
        swipeLayout.addSwipeAction { this.closeOtherLayouts(swipeLayout) }
    }
}
