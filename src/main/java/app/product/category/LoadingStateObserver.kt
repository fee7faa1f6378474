/*
 * Handles the tag-loading response for `TagSelectFragment`. It hides the loading indicator once a
 * result arrives and shows the tag list only when tags came back. Retry calls `loadTags` again.
 */
package app.product.category

import androidx.lifecycle.Observer
import app.di.ViewIds
import app.util.ViewUtils
import com.fentadex.woocommerceapp.model.tags.Tag
import api.response.NetworkResponse
import com.wang.avi.AVLoadingIndicatorView
import androidx.recyclerview.widget.RecyclerView

class LoadingStateObserver(private val fragment: TagSelectFragment) :
    Observer<NetworkResponse<*>> {

    override fun onChanged(t: NetworkResponse<*>?) {
        // A null emission throws here.
        if (t!!.hasResult()) fragment.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading)!!
            .hide()
        // The generic cast is unchecked because of erasure, so a wrong payload type fails only
        // where the list is used.
        @Suppress("UNCHECKED_CAST")
        ViewUtils.handleResponse(
            fragment,
            t as NetworkResponse<List<Tag>?>,
            onSuccess = {
                ViewUtils.hide(fragment.requireView().findViewById<AVLoadingIndicatorView>(ViewIds.loading)!!)
                if (it.isNullOrEmpty())
                    return@handleResponse

                ViewUtils.show(fragment.requireView().findViewById<RecyclerView>(ViewIds.rvTag)!!)
            },
            onError = {
            },
            onRetry = {
                fragment.loadTags()
            }
        )
    }
}
