package app.order.ui

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.di.ViewIds
import com.fentadex.woocommerceapp.ui.order.StatusDialog as EditNoteSheet

/**
 * Click handler that forwards the label of the checked order status in the [EditNoteSheet] dialog
 */
class FilterRadioClickListener(private val fragment: EditNoteSheet) : View.OnClickListener {

    /**
     * Emit the checked status label, or an empty one, to the registered callback
     */
    override fun onClick(v: View?) {

        // With no view, or with no checked button (an id of -1 finds no view), the listener
        // receives an empty label.
        val status = if (fragment.view != null) {
            fragment.view!!.findViewById<RadioButton>(
                fragment.view!!.findViewById<RadioGroup>(ViewIds.rgStatus).checkedRadioButtonId
            )?.text ?: ""
        } else ""

        fragment.listener?.onStatusChosen(status.toString())
    }

}
