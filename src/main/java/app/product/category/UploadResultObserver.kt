/*
 * Handles an image upload state: success adds the returned `Uri` to the fragment's image adapter,
 * and every other state clears pending items and shows a toast.
 */
package app.product.category

import android.net.Uri
import androidx.lifecycle.Observer
import app.repository.state.State
import app.util.ViewUtils
import com.fentadex.woocommerceapp.ui.product.add.BasicInfoFragment

class UploadResultObserver(private val fragment: BasicInfoFragment) : Observer<State<*>> {
    override fun onChanged(t: State<*>) {
        // Data that is null or not a `Uri` throws at this cast.
        if (t is State.Success<*>) fragment.imageAdapter?.addImage(t.data as Uri) else {
            fragment.imageAdapter?.clearPending()
            ViewUtils.toast(
                fragment,
                "Unable to upload image"
            )
        }
    }
}
