/*
 * Opens the Room database file named Accounts, allowing main-thread queries and registering
 * migrations from schema version 1 to 2 and from 2 to 3.
 */
package app.di

import android.app.Application
import androidx.room.Room
import app.account.NotificationMigration
import app.account.WebHookMigration
import app.persistence.prefs.AppPreferences
import com.fentadex.woocommerceapp.persistence.FentadexDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FentadexDatabaseDefinition : (Scope, ParametersHolder) -> FentadexDatabase {
    override fun invoke(scope: Scope, holder: ParametersHolder): FentadexDatabase {
        // Without allowMainThreadQueries Room rejects queries on the main thread; if
        // FentadexDatabase declares version 3, a version-1 file runs WebHookMigration and then
        // NotificationMigration.
        return Room.databaseBuilder(
            scope.get<Application>(),
            FentadexDatabase::class.java,
            "Accounts"
        )
            .allowMainThreadQueries()
            .addMigrations(WebHookMigration(scope.get<AppPreferences>(), 1, 2))
            .addMigrations(NotificationMigration(2, 3))
            .build()
    }
}
