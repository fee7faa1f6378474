/*
 * Binds each Tag to an item_tag row: the title shows the name with markup stripped, and a click
 * opens TagActivity for that tag. The shared diffCallback compares ids for identity and full
 * equality for content, so a tag whose id is unchanged but whose fields differ is rebound in
 * place.
 */
package app.tag.ui

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.base.ui.SingleLayoutAdapter as AbsRecyclerViewAdapter
import app.base.ui.ItemViewHolder
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import app.util.stripMarkup as clean

/** Adapter implementation to display [Tag] list */
class TagAdapter constructor(val activity: Activity) :
    AbsRecyclerViewAdapter<Tag>(
        context = activity,
        diffCallback = diffCallback,
        layoutId = R.layout.item_tag
    ) {

    /**
     * A fresh TagItemClickListener is set on every bind, so a recycled row opens the tag it now
     * shows; a null model gives a null title input and a null tag extra.
     */
    override fun bindItem(viewHolder: ItemViewHolder<Tag>, position: Int, model: Tag?) {
        viewHolder.itemView.run {
            findViewById<TextView>(R.id.tv_title_tag_list).text =
                model?.name.clean()
            setOnClickListener(TagItemClickListener(
                adapter = this@TagAdapter,
                tag= model
            ))
        }
    }

    companion object {

        /**
         *  ItemCallback implementation to update and
         *  compute difference in [TagAdapter]
         */
        val diffCallback = object : DiffUtil.ItemCallback<Tag>() {
            // Identity by id alone lets DiffUtil detect moves and edits instead of
            // remove-and-insert pairs.
            override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean {
                return oldItem == newItem
            }
        }
    }
}
