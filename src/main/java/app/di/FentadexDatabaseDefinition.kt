package app.di

import android.app.Application
import androidx.room.Room
import app.account.NotificationMigration
import app.account.WebHookMigration
import app.persistence.prefs.AppPreferences
import com.fentadex.woocommerceapp.persistence.FentadexDatabase
import m2.b.b.m.a_2

/**
 * Builds the Room database that is stored under the file name "Accounts".
 */
internal object FentadexDatabaseDefinition : (a_2, m2.b.b.j.a_2) -> FentadexDatabase {
    override fun invoke(scope: a_2, holder: m2.b.b.j.a_2): FentadexDatabase {
        // Main-thread queries are allowed. Migrations cover versions 1 to 2 and 2 to 3, and the
        // first migration reads AppPreferences.
        return Room.databaseBuilder(
            scope.a<Application>(Application::class, null, null),
            FentadexDatabase::class.java,
            "Accounts"
        )
            .allowMainThreadQueries()
            .addMigrations(WebHookMigration(scope.a<AppPreferences>(AppPreferences::class, null, null), 1, 2))
            .addMigrations(NotificationMigration(2, 3))
            .build()
    }
}
