/*
 * Binds Customer items into item_customer rows. DiffUtil treats rows with the same id as the same
 * item and uses Customer's equals to decide whether a row needs rebinding. Each bind fills the
 * name, email, avatar and card colour. A tap calls onItemClick when one was supplied; otherwise it
 * opens CustomerActivity for a result.
 */
package app.customer.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.ui.ItemViewHolder
import app.base.ui.SingleLayoutAdapter
import app.di.ViewIds
import app.util.textOrDash as textOrDefault
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.ui.customer.CustomerActivity
import com.squareup.picasso.Picasso

class CustomerAdapter(
        private val activity: Activity,
        @ColorRes private val colorRes: Int = R.color.colorTabSurface1,
        private val onItemClick: ((Customer)->Unit)? = null
) : SingleLayoutAdapter<Customer>(
        activity,
        diffCallback,
        R.layout.item_customer
) {

    override fun bindItem(holder: ItemViewHolder<Customer>, position: Int, item: Customer?) {
        val itemView = holder.itemView
        val customer: Customer? = item
        val customerName = itemView.findViewById<TextView>(ViewIds.tv_name_customer_list)
        // Only when both parts are null or empty does the row show "-". Otherwise the parts are
        // joined with a space, and trim() removes the stray space when one part adds nothing, e.g.
        // first name "Ann" with an empty last name.
        val name = if (customer?.firstName.isNullOrEmpty() &&
                customer?.lastName.isNullOrEmpty()) {
            "-"
        } else {
            "${customer?.firstName.textOrDefault("")} " +
                    "${customer?.lastName.textOrDefault("")}"
        }.trim()
        customerName.text = name

        val customerEmail = itemView.findViewById<TextView>(ViewIds.tv_email_customer_list)
        customerEmail.text = customer?.email.textOrDefault()

        // image request: load the avatar, show a placeholder meanwhile
        val imageRequest = Picasso.get().load(customer?.avatarUrl)
        imageRequest.placeholder(R.drawable.ic_place_holder)
        imageRequest.into(itemView.findViewById<AppCompatImageView>(ViewIds.iv_profile_customer_list), null)

        // The colour resource is resolved against the row's context on every bind, so every row
        // uses the constructor's colorRes, which is colorTabSurface1 by default.
        itemView.findViewById<CardView>(ViewIds.cardRoot).setCardBackgroundColor(ContextCompat.getColor(
                itemView.context, colorRes
        ))

        // The listener is replaced on each bind, so it always closes over the item currently shown
        // in this holder.
        itemView.setOnClickListener {
            if (onItemClick != null) {
                // With a callback present, a null item makes the tap do nothing.
                customer?.let {customer -> onItemClick.invoke(customer) }
            } else {
                val customerIntent = Intent(activity, CustomerActivity::class.java)
                // No null check on this path: a null customer is still put under "ExtraCustomer".
                customerIntent.putExtra("ExtraCustomer", customer)
                activity.startActivityForResult(customerIntent, 1092, null)
            }
        }
    }

    companion object {

        /**
         * Shared by all instances; the id comparison lets DiffUtil detect moves even when a
         * customer's fields have changed.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Customer>() {
            override fun areItemsTheSame(oldItem: Customer, newItem: Customer): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Customer, newItem: Customer): Boolean {
                return oldItem == newItem
            }
        }
    }
}
