/*
 * Reacts to each update result of an EditReviewDialog. Once a response has a result, the update
 * button stops loading, and handleResponse then picks the success or error branch.
 */
package app.review.edit

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import app.util.handleResponse
import app.util.stopLoading as setButtonLoading
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.model.reviews.Review

class ResponseObserver(private val fragment: EditReviewDialog) : Observer<NetworkResponse<Review>> {

    override fun onChanged(response: NetworkResponse<Review>) {
        if (response.hasResult()) {
            fragment.requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate)
                .setButtonLoading(fragment.requireContext())
        }

        fragment.handleResponse(
            response,
            onSuccess = {
                fragment.listener?.onReviewEdited(response.data ?: Review())
                fragment.dismiss()
            },
            onError = { EditReviewDialog.showOptions(fragment) }
        )
    }
}
