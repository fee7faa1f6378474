/*
 * Binds one customer row. It shows a name built from the first and last name, the email and the
 * avatar image, and it opens the customer screen when the row is tapped. bindItem is called for
 * each row with the customer to show.
 */
package app.home.list

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.di.ViewIds
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.ui.customer.CustomerActivity
import app.util.textOrDash
import com.squareup.picasso.Picasso

internal class CustomerAdapter(val activity: Activity) :
    BaseItemAdapter<Customer>(activity,
        com.fentadex.woocommerceapp.R.layout.item_latest_customers) {

    override fun bindItem(holder: ItemViewHolder<Customer>, position: Int, item: Customer) {
        val customer = item
        val name: String
        // A dash is shown only when both name parts are null or empty. Otherwise the two parts are
        // joined by a space, and trim() strips whitespace from the ends.
        if (customer.firstName.isNullOrEmpty() && customer.lastName
                .isNullOrEmpty()
        ) {
            name = "-"
        } else {
            name = (customer.firstName.textOrDash("") + " "
                    + customer.lastName.textOrDash("")).trim()
        }
        holder.itemView.findViewById<TextView>(ViewIds.tv_name_latest_customers)
            .text = name
        holder.itemView.findViewById<TextView>(ViewIds.tv_email_latest_customers).text =
            customer.email.textOrDash()
        // The placeholder is set on this same request before into() starts loading.
        val requestCreator = Picasso.get().load(customer.avatarUrl)
        requestCreator.placeholder(R.drawable.ic_place_holder)
        requestCreator.into(holder.itemView.findViewById<View>(ViewIds.iv_profile_latest_customers) as AppCompatImageView, null)
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, CustomerActivity::class.java)
            intent.putExtra("ExtraCustomer",
                customer)
            // Request code 1092 marks this launch when the result returns to the host activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 1092, null)
        }
    }
}
