/*
 * ShippingStatusObserver reacts to the shipping-class network result for an EditShippingSheet,
 * working directly on the sheet's views. It hides the loading indicator once there is a result. On
 * success it either hides the shipping-class controls when the list is empty, or fills the spinner
 * with the product's current class listed first. The adapter it builds is stored on the sheet,
 * where buildProduct reads the selection.
 */
package app.product.edit.sheet

import android.widget.FrameLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.di.ViewIds
import app.util.hide as hideIf
import app.util.hide as hideView
import app.util.show as showView
import api.response.NetworkResponse
import api.response.Response
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.model.products.ShippingClass

class ShippingStatusObserver<T>(
    private val sheet: EditShippingSheet
) : Observer<T> {

    override fun onChanged(t: T?) {
        // The generic value is cast without a check to a network response holding a list of
        // shipping classes.
        val response = t as NetworkResponse<List<ShippingClass>>
        if (response.hasResult()) {
            // This runs before the success check, so the loader is hidden for a failed result as
            // well.
            sheet.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.avlShipping).hideIf()
        }
        if (response.response is Response.Success &&
            response.data != null
        ) {
            val statuses = ArrayList<PairSpinner>()
            val classes = response.data!!
            // With no classes, the title and spinner frame are hidden, statusAdapter stays null,
            // and no shipping class is sent.
            if (classes.isEmpty()) {
                sheet.requireView().findViewById<AppCompatTextView>(ViewIds.tvShippingClassTitle).hideView()
                sheet.requireView().findViewById<FrameLayout>(ViewIds.layoutShippingStatus).hideView()
            } else {
                classes.forEach {
                    val selectedClass = sheet.product.shippingClassId
                    val id = it.id
                    val name = it.name ?: ""
                    // The product's current shipping class goes first so the spinner shows it as selected
                    if (selectedClass == null || selectedClass != id) {
                        // Each spinner entry pairs the class name (empty if null) with its slug,
                        // which becomes the value sent. For example, with classes of ids 1, 2, 3
                        // and shippingClassId 2, the result is ordered 2, 1, 3.
                        statuses.add(PairSpinner(name, "${it.slug}"))
                    } else {
                        statuses.add(0, PairSpinner(name, "${it.slug}"))
                    }
                }
                sheet.requireView().findViewById<Spinner>(ViewIds.spShippingStatus).apply {
                    // The adapter is stored on the sheet as well as on the spinner so that
                    // buildProduct can look up the selected position.
                    sheet.statusAdapter = PairSpinnerAdapter(
                        sheet.requireContext(),
                        statuses
                    )
                    adapter = sheet.statusAdapter
                }
            }
            // The spinner container is shown after any successful, non-null result, even an empty
            // list.
            sheet.requireView().findViewById<FrameLayout>(ViewIds.layoutShippingSpinner)?.showView()
        }
    }
}
