/*
 * Binds Order items to swipeable item_order rows, with DIFF_CALLBACK passed to SwipeLayoutAdapter
 * to decide which rows changed. bindItem fills the name, date, price, status and number fields and
 * colours the status by its OrderStatus. It routes a card tap to OpenOrderClickListener and the
 * two action layouts to the OrderActionListener. It posts ButtonSizeAdjuster to square the action
 * buttons after layout. Each row's SwipeLayout is registered with addSwipeLayout and given a
 * SwipeCloseAction, so the base adapter can close other open rows.
 */
package app.order.ui

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.ui.ItemViewHolder
import app.base.ui.OrderActionListener
import app.base.ui.SwipeLayoutAdapter
import app.di.ViewIds
import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.order.OrderStatus
import app.util.ViewUtils
import java.util.Locale

class OrderAdapter(
    val activity: Activity,
    private val listener: OrderActionListener,
    private val swipeEnabled: Boolean = true
) :
    SwipeLayoutAdapter<Order>(
        activity,
        DIFF_CALLBACK,
        R.layout.item_order
    ) {
    /**
     * Binds order data, status styling, and swipe actions to one row.
     */
    override fun bindItem(
        holder: ItemViewHolder<Order>,
        position: Int,
        item: Order?
    ) {

        val view = holder.itemView

        // set the customer name of the order
        item?.billing?.let { billing ->
            if (billing.firstName != null && billing.lastName != null) {
                // Set only when both names are present; otherwise the view is left alone, so a
                // recycled row keeps the name from its earlier binding.
                view.findViewById<TextView>(ViewIds.tv_customer_name_order).text =
                    "${billing.firstName} ${billing.lastName}"
            }
        }

        // set the date of order creation
        view.findViewById<TextView>(ViewIds.tv_date_order).text = item?.dateCreated?.let {
            "${it.split("T")[0]} ${it.split("T")[1]}"
        } ?: "-"

        // set the order price
        view.findViewById<TextView>(ViewIds.tv_price_order).text =
            item?.total?.let {
                // A null total gives a null text and leaves the price field empty.
                ViewUtils.displayCurrency(
                    it,
                    item.currency
                )
            }

        // set the status text of the order
        view.findViewById<TextView>(ViewIds.tv_status_name_order).text =
            ViewUtils.textOrDash(item?.status).capitalize(Locale.ROOT)
        // A missing status becomes "", and a value that findByValue cannot match leaves the text
        // colour as it was.
        val orderStatus = item?.status ?: ""
        // change the status text's color according to the order's status
        OrderStatus.findByValue(orderStatus)?.let { status ->
            view.findViewById<TextView>(ViewIds.tv_status_name_order)
                .setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        status.color
                    )
                )
        }

        view.findViewById<TextView>(ViewIds.tv_number_order).text =
            ViewUtils.textOrDash(item?.number)

        view.findViewById<CardView>(ViewIds.cardMain).setOnClickListener(
            OpenOrderClickListener(
                this,
                item
            )
        )

        // Posted so that it runs after the row is measured; before that, the delete layout's
        // measuredHeight is 0.
        view.post(ButtonSizeAdjuster(view))

        view.findViewById<LinearLayout>(ViewIds.layoutDelete).setOnClickListener { item?.let { listener.onOrderSelected(it) } }

        view.findViewById<LinearLayout>(ViewIds.layoutComplete).setOnClickListener {
            item?.let { listener.onOrderDeleted(it) }
        }

        val swipeLayout = view.findViewById<SwipeLayout>(ViewIds.layoutSwipe)
        // With swipeEnabled false the row cannot be swiped, but it is still registered and
        // configured below.
        swipeLayout.isSwipeEnabled = swipeEnabled
        addSwipeLayout(swipeLayout)

        swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        // LayDown keeps layoutBottom in place while the surface slides off, revealing it from the
        // right edge.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById<FrameLayout>(ViewIds.layoutBottom))

        // close the other open rows through the swipe layout's callback
        ViewUtils.addSwipeAction(swipeLayout, SwipeCloseAction(swipeLayout, this, item))
    }

    companion object {
        /**
         * Rows count as the same item when their ids match, and they are redrawn only when Order's
         * equals reports a change.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Order> = object : DiffUtil.ItemCallback<Order>() {
            override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean =
                oldItem == newItem

            // check if the OBJECTS are same or not
            override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean =
                oldItem.id == newItem.id
        }

    }
}
