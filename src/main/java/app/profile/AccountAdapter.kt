/*
 * Binds each stored account to a row of the switch-account list with its name through textOrDash
 * and its picture, and passes a tap on the row, with that account, to the caller's callback.
 */
package app.profile

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.di.ViewIds
import app.util.textOrDash
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.db.Account
import com.squareup.picasso.Picasso

/**
 * The stored accounts in the switch-account sheet: picture and shop name; a tap hands the account to [onSelect].
 */
class AccountAdapter(context: Context, private val onSelect: (Account) -> Unit) :
    BaseItemAdapter<Account>(context, R.layout.item_account) {

    override fun bindItem(holder: ItemViewHolder<Account>, position: Int, item: Account) {
        holder.itemView.findViewById<TextView>(ViewIds.tvName).text = item.name.textOrDash()
        // An empty picture path becomes null, so Picasso shows the placeholder instead of failing
        // on an empty path.
        Picasso.get().load(item.profile.ifEmpty { null }).placeholder(R.drawable.ic_place_holder)
            .into(holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivPhoto))
        // Set again on every bind, so a recycled row hands over the account it now shows.
        holder.itemView.setOnClickListener { onSelect(item) }
    }
}
