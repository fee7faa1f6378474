/*
 * Array-backed spinner adapter for PairSpinner items. Both the closed view and the drop-down rows
 * show each item's title from item_spinner_simple, while findPosition maps a stored value back to
 * a row index for preselection. replaceItems swaps the whole list in place.
 */
package app.product.edit.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import java.util.ArrayList

/**
 * Resource id 0 is passed because both view methods inflate their own layout. The list given here
 * backs the adapter, so clear and addAll in replaceItems also change that caller's list.
 */
class PairSpinnerAdapter(context: Context, items: ArrayList<PairSpinner>) : ArrayAdapter<PairSpinner>(context, 0, items) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Returns the index of the first item whose value equals the argument, falling back to 0 for
     * null or no match. For values "a" and "b", "b" gives 1 and "c" gives 0, so the first item
     * works as the default.
     */
    fun findPosition(value: String?): Int {
        if (value == null)
            return 0

        for (idx in 0 until count) {
            val item = getItem(idx)
            if (item?.value == value)
                return idx
        }
        return 0
    }

    fun replaceItems(items: List<PairSpinner>) {
        clear()
        addAll(items)
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Drop-down rows are always inflated fresh and do not reuse convertView.
        val row = inflater.inflate(R.layout.item_spinner_simple, parent, false)

        val item = getItem(position)
        item?.let {
            row.findViewById<AppCompatTextView>(ViewIds.tvTitle).apply {
                text = item.title
            }
        }

        return row
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // The closed spinner view reuses convertView when one is given, and the title is
        // overwritten each time.
        val row = convertView ?: inflater.inflate(R.layout.item_spinner_simple, parent, false)

        val item = getItem(position)
        item?.let {
            row.findViewById<AppCompatTextView>(ViewIds.tvTitle).apply {
                text = item.title
            }
        }

        return row
    }
}
