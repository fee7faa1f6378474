/*
 * On any reported selection, copies the position of spShState onto spBiState. It ignores which
 * spinner fired and the reported position. Clearing a selection does nothing.
 */
package app.customer.ui

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import app.di.ViewIds
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity

class StateSpinnerListener(private val activity: AddCustomerActivity)
    : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        val spinner1: Spinner = activity.findViewById(ViewIds.spBiState)
        val spinner2: Spinner = activity.findViewById(ViewIds.spShState)
        spinner1.setSelection(spinner2.selectedItemPosition)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
