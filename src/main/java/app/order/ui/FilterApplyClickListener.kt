package app.order.ui

import android.view.View
import android.widget.RadioButton
import app.di.ViewIds
import com.fentadex.woocommerceapp.views.TableRadioGroup

/**
 * Click handler of the [FilterOrderDialog]'s update button.
 */
class FilterApplyClickListener(private val dialog: FilterOrderDialog) : View.OnClickListener {

    /**
     * Forwards the checked status radio button's label (normalised to an
     * API-acceptable slug) to the registered listener, then closes the sheet.
     */
    override fun onClick(v: View?) {

        val status = if (dialog.view != null) {
            dialog.view!!.findViewById<RadioButton>(
                dialog.view!!.findViewById<TableRadioGroup>(ViewIds.rgOrderStatus).getCheckedRadioButtonId()
            )?.text
        } else null

        // The label is lowercased and spaces become hyphens, so "On hold" becomes "on-hold". The
        // value "all" is sent as "any".
        dialog.listener?.onStatusSelected(
            status.toString().lowercase().replace(
                " ",
                "-"
            ).let { if (it == "all") "any" else it }
        )
        // Dismissed only after the listener has run, while the view still exists.
        dialog.dismiss()
    }
}
