/*
 * Resolves the FirebaseDatabase for the default FirebaseApp, taking the database URL from its
 * options or deriving one from the project id.
 */
package app.di

import com.google.firebase.database.DatabaseException
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatabaseReferenceDefinition : Function2<Scope, ParametersHolder, FirebaseDatabase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseDatabase {

        val firebaseApp = FirebaseApp.getInstance()

        var databaseUrl: String?
        databaseUrl = firebaseApp.options.databaseUrl
        // No configured URL: build the default one from the project id
        if (databaseUrl == null) {
            // Without a URL or a project id no address can be formed, so resolution fails with
            // DatabaseException.
            if (firebaseApp.options.projectId == null) {
                throw DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.")
            }
            databaseUrl = "https://" + firebaseApp.options.projectId + "-default-rtdb.firebaseio.com"
        }
        return FirebaseDatabase.getInstance(firebaseApp, databaseUrl)
    }
}
