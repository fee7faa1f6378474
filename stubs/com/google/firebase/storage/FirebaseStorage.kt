// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), because no registry serves it; only
// the members the app calls. Objects are files under the app's files dir, in "storage-stub/<path>".
package com.google.firebase.storage

import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor(private val app: FirebaseApp) {

    internal val root: File get() = File(app.applicationContext.filesDir, "storage-stub")

    val reference: StorageReference get() = StorageReference(this, emptyList())

    companion object {
        private val instances = HashMap<String, FirebaseStorage>()

        @JvmStatic fun getInstance(): FirebaseStorage = getInstance(FirebaseApp.getInstance())

        @JvmStatic fun getInstance(url: String): FirebaseStorage = getInstance(FirebaseApp.getInstance(), url)

        /** The instance for the app's configured bucket (or for none). */
        @JvmStatic fun getInstance(app: FirebaseApp): FirebaseStorage = instance(app, app.options.storageBucket?.let { "gs://$it" })

        @JvmStatic fun getInstance(app: FirebaseApp, url: String): FirebaseStorage {
            require(url.lowercase().startsWith("gs://")) { "Please use a gs:// URL for your Firebase Storage bucket." }
            return instance(app, url)
        }

        private fun instance(app: FirebaseApp, url: String?) =
            synchronized(instances) { instances.getOrPut(app.name + " " + url.orEmpty().trimEnd('/')) { FirebaseStorage(app) } }
    }
}
