/*
 * Handles the response to saving picture edits: with a result, restoreSaveButton is called on
 * btnUpdate; on success the activity returns its product under "ExtraProduct" with RESULT_OK and
 * finishes, and retry reopens the image chooser.
 */
package app.product.edit.sheet

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.handleResponse
import app.util.stopLoading as restoreSaveButton
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity

class PictureLoadingObserver(private val activity: EditPictureActivity) : Observer<NetworkResponse<*>> {

    override fun onChanged(response: NetworkResponse<*>?) {
        response?.let {

            if (it.hasResult()) activity.findViewById<CircularProgressButton>(R.id.btnUpdate)?.restoreSaveButton(activity)

            // The response is passed uncast, with handleNullData set to false.
            activity.handleResponse(
                it, handleNullData = false, onSuccess = {
                    activity.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("ExtraProduct", activity.product)
                    })
                    activity.finish()
                },
                onRetry = {
                    EditPictureActivity.showChooser(activity)
                }
            )

            // Clearing updateResult stops the last response being redelivered, as null is ignored
            // above.
            EditPictureActivity.getViewModelOf(activity).updateResult.postValue(null)
        }
    }

}
