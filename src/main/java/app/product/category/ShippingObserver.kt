/*
 * Fills the settings screen's shipping class spinner from a network response. Once any result
 * arrives, it fades out the shipping loading indicator. A successful empty list hides the shipping
 * title and the status block. Otherwise it builds a PairSpinnerAdapter of name and slug pairs,
 * stores it on the fragment, sets it on the spinner and shows the spinner layout.
 */
package app.product.category

import android.widget.FrameLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import api.response.Response
import app.di.ViewIds
import app.util.hide as gone
import app.util.fadeOut as hideAnimated
import app.util.show as visible
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.model.products.ShippingClass

class ShippingObserver(private val fragment: SettingsAndShippingFragment) : Observer<NetworkResponse<*>> {

    override fun onChanged(it: NetworkResponse<*>) {
        if (it.hasResult()) {
            fragment.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.avlShipping).hideAnimated()
        }

        // A failed response, or success with null data, changes nothing beyond the indicator.
        if (it.response is Response.Success<*> && it.data != null) {
            // The payload is expected to be a list; it is cast before the empty check.
            if ((it.data as List<*>).isEmpty()) {
                fragment.requireView().findViewById<AppCompatTextView>(ViewIds.tvShippingClassTitle).gone()
                fragment.requireView().findViewById<FrameLayout>(ViewIds.layoutShippingStatus).gone()
            } else {
                // A class with a null name gets an empty label, so it still takes a spinner
                // position that lines up with its slug.
                val shippingClasses = arrayListOf<PairSpinner>()
                (it.data as List<ShippingClass>?)?.forEach { shippingClass ->
                    shippingClasses.add(
                        PairSpinner(
                            shippingClass.name ?: "",
                            shippingClass.slug.toString()
                        )
                    )
                }
                fragment.requireView().findViewById<Spinner>(ViewIds.spShippingStatus).apply {
                    // The adapter is kept on the fragment as well as set on the spinner, so the
                    // fragment holds the same pairs the spinner shows.
                    fragment.shippingStatusAdapter = PairSpinnerAdapter(
                        fragment.requireContext(),
                        shippingClasses
                    )
                    adapter = fragment.shippingStatusAdapter
                }
                // Shown only when there is at least one class, because the empty case hides the
                // related views instead.
                fragment.requireView().findViewById<FrameLayout>(ViewIds.layoutShippingSpinner).visible()
            }

        }

    }
}
