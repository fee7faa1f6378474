/*
 * List callback for the tag list screen: it always hides the shimmer placeholder, then for a
 * non-empty list shows the RecyclerView and hides the not-found layout. For a null or empty list
 * it only shows the not-found layout, leaving the RecyclerView's visibility as it was.
 */
package app.tag.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import app.util.hide as gone
import app.util.show as visible

class TagListObserver2(val host: TagListObserver<*>) :
    Function1<MutableList<Tag>?, Unit> {
    override fun invoke(it: MutableList<Tag>?) {
        (host.activity.findCachedView(R.id.sl_tag_list) as ShimmerFrameLayout).gone()
        // Show list or data not found
        if (!it.isNullOrEmpty()) {
            (host.activity.findCachedView(R.id.rv_tag_list) as RecyclerView).visible()
            (host.activity.findCachedView(R.id.ll_data_not_found_tag_list) as LinearLayout).gone()
        } else {
            (host.activity.findCachedView(R.id.ll_data_not_found_tag_list) as LinearLayout).visible()
        }
    }
}
