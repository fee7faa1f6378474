/*
 * Shows a spinner-style date picker dialog and reports the chosen day through the onDateSelected
 * callback. onCreateDialog seeds the picker from initialDate and applies any min and max bounds.
 * The fragment itself is the dialog's date-set listener, so the user's choice comes back through
 * onDateSet, which builds a Calendar and passes it on.
 */
package app.product.edit.tag

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.fentadex.woocommerceapp.R
import java.util.Calendar
import java.util.Date

class DatePickerFragment(val minDate: Long? = null,
                         val maxDate: Long? = null, val initialDate: Date? = Date(), val onDateSelected: (cal: Calendar) -> Unit) : DialogFragment(), DatePickerDialog.OnDateSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fresh Calendar holds the current moment, so a null initialDate opens the picker on
        // today.
        val c = Calendar.getInstance()
        initialDate?.let { c.time = it }

        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so it is
        // passed on unchanged.
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        val datePickerDialog = DatePickerDialog(requireContext(), R.style.SpinnerDatePickerStyle, this, year, month, day)
        datePickerDialog.datePicker.apply {
            // The qualified name is needed because inside apply the bare minDate refers to the
            // DatePicker's own property. Each bound is in epoch milliseconds and is set only when
            // it is non-null.
            this@DatePickerFragment.minDate?.let { this.minDate = it }
            this@DatePickerFragment.maxDate?.let { this.maxDate = it }
        }
        return datePickerDialog

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Starting from the current instant means the hour, minute and second fields keep the time
        // of selection; only year, month (zero-based, so March arrives as 2) and day are replaced.
        val cal = Calendar.getInstance()
        cal.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        onDateSelected.invoke(cal)
    }

}
