/*
 * Opens a date picker seeded with the fragment's dateFrom time in millis, or null when unset; the
 * picked date is stored as dateTo and shown formatted in the etDateTo field.
 */
package app.product.category

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.di.ViewIds
import app.product.edit.tag.DatePickerFragment
import app.util.formatDate

class DateClickListener(private val fragment: InventoryFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val datePicker =
            DatePickerFragment(
                fragment.dateFrom?.timeInMillis
            ) {
                fragment.dateTo = it
                fragment.requireView().findViewById<AppCompatTextView>(ViewIds.etDateTo).text =
                    it.formatDate()
            }
        datePicker.show(fragment.childFragmentManager, null)
    }
}
