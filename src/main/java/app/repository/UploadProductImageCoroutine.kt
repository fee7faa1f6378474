/*
 * Uploads the image at a given URI to Firebase Storage under a folder taken from the active
 * account, and emits the download URI as a success state. It loads the bitmap through the content
 * resolver and compresses it to JPEG at quality 100. It stores the bytes under a random UUID file
 * name, then waits for the download URL. A missing account or an unreadable image emits a Failure
 * instead.
 */
package app.repository

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.repository.state.State
import app.util.getPushId
import app.util.getUid
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import java.io.ByteArrayOutputStream
import java.util.UUID

class UploadProductImageCoroutine(
    private val repository: FirebaseManager,
    private val imageUri: Uri
) : suspend FlowCollector<State<Uri>>.() -> Unit {
    override suspend operator fun invoke(emitter: FlowCollector<State<Uri>>) {

        val storage: FirebaseStorage = FirebaseStorage.getInstance("gs://storage-bucket.example")

        val account = repository.dao.getActiveAccount()
        if (account != null) {
            val userFolder = account.getPushId(repository.context)
            // The path has the form products/<push id>/<uid>, and each image becomes a child file
            // of it.
            val productFolder = "products/$userFolder/" + account.getUid(repository.context)

            val bitmap: Bitmap = try {
                MediaStore.Images.Media.getBitmap(repository.context.contentResolver, imageUri)
            } catch (e: Exception) {
                emitter.emit(State.Failure(e.message ?: "Error getting bitmap"))
                // Returning here ensures that nothing else is emitted after the failure.
                return
            }

            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val data = baos.toByteArray()
            if (userFolder != null && productFolder != null) {
                val reference = storage.reference.child(productFolder)
                    .child("${UUID.randomUUID()}.jpeg")
                // await suspends until the upload finishes, and a failed task throws out of invoke
                // instead of emitting a Failure.
                reference.putBytes(data).await()
                val uri = reference.downloadUrl.await()
                emitter.emit(State.Success(uri))
            }
        } else {
            emitter.emit(State.Failure("Account cannot be null"))
        }
    }
}
