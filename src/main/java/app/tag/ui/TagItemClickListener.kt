/*
 * Opens TagActivity for a result with the clicked tag under "ExtraTag", the same key TagEditSheet
 * reads; request code 1092 is what the result carries back.
 */
package app.tag.ui

import android.content.Intent
import android.view.View
import com.fentadex.woocommerceapp.model.tags.Tag
import com.fentadex.woocommerceapp.ui.tag.TagActivity

class TagItemClickListener(private val adapter: TagAdapter, private val tag: Tag?) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        adapter.activity.run {
            startActivityForResult(Intent(this, TagActivity::class.java).apply {
                putExtra("ExtraTag", tag)
            }, 1092, null)
        }
    }
}
