/*
 * Adds three per-account notification flags to the Account table during a Room schema upgrade,
 * then seeds the two order flags from each row's existing isNotificationEnabled value. The UPDATE
 * statements must run after the ALTERs, because they write to the new columns. isSoundEnabled gets
 * no copy step, so every existing account ends up with it set to 1.
 */
package app.account

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NotificationMigration(
    startVer: Int,
    endVer: Int
) : Migration(startVer, endVer) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Account ADD COLUMN `isCreateOrderNotificationEnabled` INTEGER NOT NULL DEFAULT 1")
        database.execSQL("ALTER TABLE Account ADD COLUMN `isUpdateOrderNotificationEnabled` INTEGER NOT NULL DEFAULT 1")
        // NOT NULL columns added to a table that already has rows need a DEFAULT, so each existing
        // account starts with 1 here.
        database.execSQL("ALTER TABLE Account ADD COLUMN `isSoundEnabled` INTEGER NOT NULL DEFAULT 1")

        // The subquery matches each row to itself by id, so this copies the row's own flag; a row
        // with isNotificationEnabled 0 ends with isCreateOrderNotificationEnabled 0. The
        // isNotificationEnabled column, which WebHookMigration adds, must already exist or this
        // statement fails.
        database.execSQL(
            """
            UPDATE Account
            SET isCreateOrderNotificationEnabled = (SELECT b.isNotificationEnabled
                                                            FROM Account as b
                                                            WHERE Account.id = b.id)
        """.trimIndent()
        )

        database.execSQL(
            """
            UPDATE Account
            SET isUpdateOrderNotificationEnabled = (SELECT b.isNotificationEnabled
                                                            FROM Account as b
                                                            WHERE Account.id = b.id)
        """.trimIndent()
        )
    }
}
