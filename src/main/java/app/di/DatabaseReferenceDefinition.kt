package app.di

import com.google.firebase.database.DatabaseException
import d1.i.c.g as FirebaseApp
import d1.i.c.p.f as FirebaseDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseReferenceDefinition : Function2<Scope, ParametersHolder, FirebaseDatabase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseDatabase {

        val firebaseApp = FirebaseApp.c()

        var databaseUrl: String?
        firebaseApp.a()
        databaseUrl = firebaseApp.c_3.c
        // No configured URL: build the default one from the project id
        if (databaseUrl == null) {
            firebaseApp.a()
            if (firebaseApp.c_3.g_2 == null) {
                // With neither a configured URL nor a project id, no URL can be built, so creation
                // fails.
                throw DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
            }
            val builder = StringBuilder().append("https://")
            firebaseApp.a()
            databaseUrl = d1.c.b.a.a_2.n(builder, firebaseApp.c_3.g_2, "-default-rtdb.firebaseio.com")
        }
        return FirebaseDatabase.a(firebaseApp, databaseUrl)
    }
}
