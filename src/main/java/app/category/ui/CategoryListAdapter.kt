/*
 * Recycler adapter that shows categories in the item_category layout. Each row shows the name
 * through textOrDash and loads the image with Picasso, fitted and center-cropped, with a
 * placeholder. Each row also gets a CategoryClickListener holding its item. DiffUtil pairs rows by
 * id and rebinds a row when the two categories are not equal.
 */
package app.category.ui

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import app.base.ui.ItemViewHolder
import app.base.ui.SingleLayoutAdapter
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.category.Category
import app.util.ViewUtils
import com.squareup.picasso.Picasso

class CategoryListAdapter(
    val activity: Activity
) : SingleLayoutAdapter<Category>(
    context = activity,
    diffCallback = DIFF_CALLBACK,
    layoutId = R.layout.item_category
) {
    override fun bindItem(holder: ItemViewHolder<Category>, position: Int, item: Category?) {
        holder.itemView.apply {
            // A null item still binds; its null name is passed on to textOrDash.
            findViewById<TextView>(ViewIds.tv_name_category_list).text = ViewUtils.textOrDash(item?.name)

            // A null item or image yields a null path, so Picasso starts no request and shows only
            // the placeholder.
            val request = Picasso.get().load(item?.image?.src)
            request.fit()
            request.centerCrop()
            request.placeholder(R.drawable.ic_place_holder)
            request.into(findViewById<AppCompatImageView>(ViewIds.iv_profile_category_list), null)

            // The listener is replaced on each bind, so a recycled row never keeps the previous
            // item.
            setOnClickListener(CategoryClickListener(this@CategoryListAdapter, item))
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Category>() {

            override fun areContentsTheSame(
                oldItem: Category,
                newItem: Category
            ): Boolean = oldItem == newItem

            // Equal ids mean the same row even when other fields changed; areContentsTheSame then
            // decides whether it is redrawn.
            override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean =
                oldItem.id == newItem.id
        }
    }
}
