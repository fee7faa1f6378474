/*
 * Resolves FirebaseStorage for the default FirebaseApp, using the configured storage bucket when
 * present and the app's default instance otherwise.
 */
package app.di

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.storage.FirebaseStorage
import java.io.UnsupportedEncodingException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StorageReferenceDefinition : Function2<Scope, ParametersHolder, FirebaseStorage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseStorage {

        val storage: FirebaseStorage

        val firebaseApp = FirebaseApp.getInstance()

        val storageUrl: String?
        storageUrl = firebaseApp.options.storageBucket
        if (storageUrl == null) {
            storage = FirebaseStorage.getInstance(firebaseApp)
        } else try {
            val bucket = firebaseApp.options.storageBucket
            storage = FirebaseStorage.getInstance(firebaseApp, "gs://$bucket")
            return storage
        } catch (e: UnsupportedEncodingException) {
            // An UnsupportedEncodingException is logged with the bucket value and rethrown as
            // IllegalArgumentException, so callers see a parse failure.
            Log.e("FirebaseStorage", "Unable to parse bucket:$storageUrl", e)
            throw IllegalArgumentException("The storage Uri could not be parsed.")
        }

        return storage
    }
}
