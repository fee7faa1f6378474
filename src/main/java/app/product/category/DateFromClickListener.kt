/*
 * Opens a date picker for the sale start date, passing it the current time and the chosen end date
 * (null when none is picked), then stores the pick on the fragment and shows it formatted.
 */
package app.product.category

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.di.ViewIds
import app.util.formatDate
import app.product.edit.tag.DatePickerFragment
import java.util.Date

class DateFromClickListener(private val fragment: InventoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        DatePickerFragment(
            Date().time,
            fragment.dateTo?.timeInMillis
        ) {
            fragment.dateFrom = it
            fragment.requireView().findViewById<AppCompatTextView>(ViewIds.etDateFrom)
                .text = it.formatDate()
        }.show(fragment.childFragmentManager, null)
    }
}
