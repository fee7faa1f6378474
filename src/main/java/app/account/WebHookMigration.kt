/*
 * Moves web hook settings out of AppPreferences and into new Account columns during a Room schema
 * upgrade. Five columns are added first, with defaults: 1 for the flags, -1 for the hook ids, and
 * null for the secret key. The stored preference values are then written only into rows whose
 * status is 1, so all other accounts keep the defaults. The preferences are read when migrate
 * runs, so they must still hold their values at that point.
 */
package app.account

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.persistence.prefs.AppPreferences

class WebHookMigration(
    private val settings: AppPreferences,
    startVer: Int,
    endVer: Int
) : Migration(startVer, endVer) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Account ADD COLUMN `isNotificationEnabled` INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE Account ADD COLUMN `addOrderWebHookId` INTEGER NOT NULL DEFAULT -1")
        database.execSQL("ALTER TABLE Account ADD COLUMN `updateOrderWebHookId` INTEGER NOT NULL DEFAULT -1")
        database.execSQL("ALTER TABLE Account ADD COLUMN `webHookSecretKey` TEXT")
        database.execSQL("ALTER TABLE Account ADD COLUMN `initWebHooks` INTEGER NOT NULL DEFAULT 1")

        // SQLite has no boolean type, so the preference flags are turned into the 0/1 INTEGERs the
        // columns hold; for example, a false isNotificationEnabled becomes 0.
        val isNotificationEnabledInt = if (settings.isNotificationEnabled) 1 else 0
        // The hook ids and these ints are placed straight into the SQL text, while
        // webHookSecretKey is sent as a bind argument. A null key therefore stores SQL NULL, and
        // quotes inside the key cannot break the statement.
        val initWebHookInt = if (settings.initWebHooks) 1 else 0

        // Copies the stored web hook settings into the active account
        database.execSQL(
            """
                UPDATE Account 
                SET isNotificationEnabled = $isNotificationEnabledInt,
                    addOrderWebHookId = ${settings.addOrderWebHookId},
                    updateOrderWebHookId = ${settings.updateOrderWebHookId},
                    webHookSecretKey = ?,
                    initWebHooks = $initWebHookInt
                WHERE status = 1
            """.trimIndent(),
            arrayOf<Any?>(settings.webHookSecretKey)
        )
    }
}
