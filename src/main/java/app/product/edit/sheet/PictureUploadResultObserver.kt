/*
 * Reacts to upload state: a Success adds its data, cast to Uri, to the image adapter; every other
 * state, null included, clears pending items and shows an upload-failure toast.
 */
package app.product.edit.sheet

import android.net.Uri
import androidx.lifecycle.Observer
import app.repository.state.State
import app.util.toast
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity

class PictureUploadResultObserver(private val activity: EditPictureActivity) : Observer<State<*>?> {

    override fun onChanged(uploadResult: State<*>?) {
        if (uploadResult is State.Success<*>) activity.imageAdapter?.addImage(uploadResult.data as Uri)
        else {
            activity.imageAdapter?.clearPending()
            activity.toast("Unable to upload image")
        }
    }

}
