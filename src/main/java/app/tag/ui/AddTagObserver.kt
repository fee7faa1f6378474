package app.tag.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.util.ViewUtils
import app.util.handleResponse
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.model.tags.Tag
import com.fentadex.woocommerceapp.ui.tag.AddTagActivity

class AddTagObserver<T>(
    private val activity: AddTagActivity
) : Observer<NetworkResponse<T>> {

    override fun onChanged(response: NetworkResponse<T>) {
        // The add button leaves its loading state once the response has a result.
        // handleResponse still receives every emission.
        if (response.hasResult()) {
            ViewUtils.stopLoading(activity.findViewById<CircularProgressButton>(ViewIds.btnAdd), activity)
        }
        ViewUtils.handleResponse<T, AddTagActivity>(
            activity = activity,
            response = response,
            forceUpdate = false,
            success = {
                // Falls back to an empty tag when the response carries no data
                AddTagActivity.onTagAdded(activity, response.data as Tag? ?: Tag())
            },
            retry = { AddTagActivity.submitTag(activity) }
        )
    }
}
