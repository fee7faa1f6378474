/*
 * Turns the image at a content URI into a JPEG of 350 by 350 pixels and uploads it to Firebase
 * Storage under profile/photos/<uid>/<push id> for the active account, then emits its download
 * URI. uploadProfileImage wraps this in a flow and sends any thrown error to
 * ProfileImageUploadErrorContinuation, which emits that error as a failure.
 */
package app.repository

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.repository.state.State
import app.util.ViewUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import java.io.ByteArrayOutputStream

class ProfileImageUploadContinuation(private val manager: FirebaseManager, private val imageUri: Uri) {
    suspend operator fun invoke(collector: FlowCollector<State<Uri>>) {
        // When there is no active account, the flow ends with a single failure state and nothing
        // is uploaded.
        val account = manager.dao.getActiveAccount()
            ?: return collector.emit(State.Failure("Account cannot be null"))

        val shopId = ViewUtils.getPushId(account, context = manager.context)
        val consumer = ViewUtils.getUid(account, context = manager.context)

        // A decoding error is emitted as a failure and stops the upload here, so it never reaches
        // the flow's catch.
        val bmp = try {
             MediaStore.Images.Media.getBitmap(manager.context.contentResolver, imageUri)
        } catch (e: Exception) {
            collector.emit(State.Failure(e.message ?: "Error getting bitmap"))
            return
        }

        val imageSize = 350
        // Width and height are both set to 350, so a photo that is not square gets stretched
        // instead of cropped.
        val finalImage = Bitmap.createScaledBitmap(bmp, imageSize, imageSize, true)
        val baos = ByteArrayOutputStream()
        finalImage.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val data = baos.toByteArray()

        // Without both ids there is no upload path, so nothing is emitted
        if(shopId != null && consumer != null) {
            val imagesRefResponse = manager.storage.reference.child("profile/photos").child(consumer).child(shopId)
            imagesRefResponse.putBytes(data).await()
            val uri = imagesRefResponse.downloadUrl.await()
            collector.emit(State.Success(uri))
        }
    }
}

/** Uploads the photo at [imageUri], scaled to 350 px, as the profile photo; emits its download URL. */
fun FirebaseManager.uploadProfileImage(imageUri: Uri): Flow<State<Uri>> =
    flow { ProfileImageUploadContinuation(this@uploadProfileImage, imageUri)(this) }
        .catch { ProfileImageUploadErrorContinuation()(this, it) }
