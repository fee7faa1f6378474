/*
 * Turns the checked status button's label into a status value, lowercased with Locale.ROOT so
 * device locale rules do not alter letters. "Draft" becomes "draft" and "All" becomes "any", so
 * renaming a label changes the value sent. It then informs the dialog's listener and dismisses the
 * dialog.
 */
package app.ui.adapters

import android.view.View
import android.widget.RadioButton
import app.di.ViewIds
import com.fentadex.woocommerceapp.views.TableRadioGroup
import java.util.Locale

class StatusApplyListener(val dialog: ProductFilterDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val selectedStatus = dialog.view?.let { root ->
            val group = root.findViewById<TableRadioGroup>(ViewIds.rgProductStatus)
            root.findViewById<RadioButton>(group.getCheckedRadioButtonId())?.text
        }.toString().toLowerCase(Locale.ROOT).let {
            if (it == "all")
                "any"
            else
                it
        }
        dialog.listener?.onStatusSelected(selectedStatus)
        dialog.dismiss()
    }
}
