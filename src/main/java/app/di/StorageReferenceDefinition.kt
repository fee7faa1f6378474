package app.di

import android.util.Log
import d1.i.c.d0.s as FirebaseStorage
import d1.i.c.g as FirebaseApp
import java.io.UnsupportedEncodingException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StorageReferenceDefinition : Function2<Scope, ParametersHolder, FirebaseStorage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseStorage {

        val storage: FirebaseStorage

        val firebaseApp = FirebaseApp.c()

        c2.a.a.a.a_2.x(true, "You must call FirebaseApp.initialize() first.")
        c2.a.a.a.a_2.x(true, "Null is not a valid value for the FirebaseApp.")

        val storageUrl: String?
        firebaseApp.a()
        storageUrl = firebaseApp.c_3.f
        if (storageUrl == null) {
            // No bucket is configured, so storage is created with a null location.
            storage = FirebaseStorage.c(firebaseApp, null)
        } else try {
            firebaseApp.a()
            val bucket = firebaseApp.c_3.f
            storage = FirebaseStorage.c(firebaseApp, d1.i.a.c.d0.g.F1(firebaseApp, "gs://$bucket"))
            return storage
        } catch (e: UnsupportedEncodingException) {
            // An unparseable bucket is logged with its raw value, then rethrown as
            // IllegalArgumentException.
            Log.e("FirebaseStorage", "Unable to parse bucket:$storageUrl", e)
            throw IllegalArgumentException("The storage Uri could not be parsed.")
        }

        return storage
    }
}
