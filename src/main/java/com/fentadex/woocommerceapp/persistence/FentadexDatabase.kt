/*
 * Declares a Room database whose only entity is Account, at schema version 3 with schema export
 * on. Room generates the implementation behind accountDao.
 */
package com.fentadex.woocommerceapp.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import app.account.dao.AccountDao

import com.fentadex.woocommerceapp.model.db.Account

@Database(
    entities = [
        Account::class
    ],
    version = 3,
    exportSchema = true
)
abstract class FentadexDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
}
