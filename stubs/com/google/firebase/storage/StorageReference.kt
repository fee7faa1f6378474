// Stand-in for Firebase Storage's StorageReference, because no registry serves the library; only the members
// the app calls. The object at a path is the file of that path under FirebaseStorage's folder.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class StorageReference internal constructor(private val storage: FirebaseStorage, private val path: List<String>) {

    private val file: File get() = File(storage.root, path.joinToString("/"))

    fun child(pathString: String): StorageReference =
        StorageReference(storage, path + pathString.split('/').filter { it.isNotEmpty() })

    fun putBytes(bytes: ByteArray): UploadTask = UploadTask(
        try {
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            Tasks.forResult(UploadTask.TaskSnapshot())
        } catch (e: Exception) {
            Tasks.forException(e)
        })

    /** A file:// Uri of the stored object. */
    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file)) else Tasks.forException(notFound())

    fun delete(): Task<Void> = if (file.isFile && file.delete()) Tasks.forResult(null) else Tasks.forException(notFound())

    private fun notFound() = FileNotFoundException("Object does not exist at location: /" + path.joinToString("/"))
}
