/*
 * Error callback for the tag list: whatever error arrives, including null, it makes the not-found
 * layout of the host's activity visible.
 */
package app.tag.ui

import android.widget.LinearLayout
import api.response.NetworkError
import com.fentadex.woocommerceapp.R
import app.util.show as visible

class EmptyStateObserver(val host: TagListObserver<*>) :
    (NetworkError?) -> Unit {
    override fun invoke(error: NetworkError?) {
        (host.activity.findCachedView(R.id.ll_data_not_found_tag_list) as LinearLayout).visible()
    }
}
