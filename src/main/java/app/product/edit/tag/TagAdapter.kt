/*
 * Lists tags as checkbox rows and keeps each IdPair's isSelected flag in step with its checkbox.
 * bindItem sets the title and checked state, tints the box, and attaches a TagCheckListener
 * holding that same IdPair. A click on the row toggles the box, which fires the listener, so
 * either gesture updates the model. getCheckedTags then reads the flags back from the adapter's
 * current items.
 */
package app.product.edit.tag

import android.content.Context
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.ui.ItemViewHolder
import app.base.ui.SingleLayoutAdapter
import app.di.ViewIds
import app.util.isTrue as orFalse
import com.fentadex.woocommerceapp.R

class TagAdapter(
    context: Context
) : SingleLayoutAdapter<IdPair>(context, DIFF_CALLBACK, R.layout.item_prod_crud_tag_category) {

    companion object {
        /**
         * DiffUtil matches rows by tag id.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IdPair>() {
            override fun areItemsTheSame(oldItem: IdPair, newItem: IdPair): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: IdPair, newItem: IdPair): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    //Define states
    private val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))

    //Define state colors
    private val colors = intArrayOf(
        ContextCompat.getColor(context, R.color.colorButton2),
        ContextCompat.getColor(context, R.color.colorRadioNotChecked)
    )
    //Define ColorStateList for Checkboxes
    val checkTint = ColorStateList(states, colors)

    override fun bindItem(holder: ItemViewHolder<IdPair>, position: Int, item: IdPair?) {
        val row = holder.itemView
        item?.let {
            row.findViewById<AppCompatTextView>(ViewIds.tvTitle).apply {
                text = item.title
            }

            // The old listener is removed before isChecked is set. A recycled row still carries
            // the previous item's TagCheckListener, which would otherwise write this item's state
            // into that item.
            row.findViewById<AppCompatCheckBox>(ViewIds.cbEnabled).apply {
                setOnCheckedChangeListener(null)
                isChecked = item.isSelected

                // checkTint uses colorButton2 when the box is checked and colorRadioNotChecked
                // otherwise, since ColorStateList picks the first state set that matches.
                buttonTintList = checkTint

                setOnCheckedChangeListener(TagCheckListener(item))

            }
        }

        row.setOnClickListener(ItemViewClickListener(row))
    }

    /**
     * Collects the selected items in adapter order. They are the same IdPair objects the rows are
     * bound to, so later toggles also change the returned entries.
     */
    fun getCheckedTags(): List<IdPair> {
        val list = mutableListOf<IdPair>()
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item?.isSelected.orFalse()) {
                list.add(item!!)
            }
        }
        return list
    }
}
