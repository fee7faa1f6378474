/*
 * Connects FentadexDatabase to SQLite through Room. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates or drops the Account table and stores the identity hash in Room's master table.
 * The delegate's onOpen hands the open database to the base class and starts the invalidation
 * tracker. That tracker watches the Account table, so observers of Account queries are told about
 * writes. clearAllTables empties Account inside a transaction. accountDao lazily builds one
 * AccountRoomDao that is shared by all callers.
 */
package com.fentadex.woocommerceapp.persistence;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.account.dao.AccountDao;
import app.account.dao.AccountRoomDao;

import java.util.HashMap;

/**
 * The implementation that Room.databaseBuilder looks up by name (FentadexDatabase + "_Impl"), in the form Room's
 * annotation processor gives it: the schema of version 3 (one table, Account) and AccountRoomDao as its DAO.
 */
public final class FentadexDatabase_Impl extends FentadexDatabase {
   /**
    * The hash is written into the master table when the tables are created. RoomOpenHelper
    * compares the stored value against it when opening, so changing it makes existing files fail
    * that check.
    */
   private static final String IDENTITY_HASH = "fentadex-accounts-v3";

   /**
    * The field is volatile so that the double-checked creation in accountDao publishes a fully
    * built DAO to other threads.
    */
   private volatile AccountDao accountDao;

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The 3 passed here is the schema version. A file opened at another version goes through the
      // migration path that the configuration sets up.
      RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(3) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // The NOT NULL columns without defaults (profile, status, uid, push) must be given on
            // each insert. The flag columns default to 1 and the webhook ids default to -1. The id
            // column is assigned by SQLite when an insert leaves it at 0.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`name` TEXT, `email` TEXT, `url` TEXT, `profile` TEXT NOT NULL, "
                  + "`consumerKey` TEXT, `consumerSecret` TEXT, `status` INTEGER NOT NULL, `uid` TEXT NOT NULL, `push` TEXT NOT NULL, "
                  + "`isNotificationEnabled` INTEGER NOT NULL DEFAULT 1, `isCreateOrderNotificationEnabled` INTEGER NOT NULL DEFAULT 1, "
                  + "`isUpdateOrderNotificationEnabled` INTEGER NOT NULL DEFAULT 1, `addOrderWebHookId` INTEGER NOT NULL DEFAULT -1, "
                  + "`updateOrderWebHookId` INTEGER NOT NULL DEFAULT -1, `webHookSecretKey` TEXT, `isSoundEnabled` INTEGER NOT NULL DEFAULT 1, "
                  + "`initWebHooks` INTEGER NOT NULL DEFAULT 1, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // The master table and its hash row are created together with Account, so a new file
            // already carries the identity the open check looks for.
            db.execSQL(RoomMasterTable.CREATE_QUERY);
            db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Only Account is dropped, since it is the only table this schema creates.
            db.execSQL("DROP TABLE IF EXISTS `Account`");
         }

         @Override
         protected void onCreate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set before the tracker is initialised, because the base class works
            // through it once the database is open.
            mDatabase = db;
            internalInitInvalidationTracker(db);
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      };
      // IDENTITY_HASH is given both as the current hash and as the legacy hash that the open check
      // also accepts.
      SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH);
      // The helper is built by the configured factory under the configured file name. A null name
      // gives an in-memory database.
      return configuration.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                  .name(configuration.name)
                  .callback(callback)
                  .build());
   }

   @NonNull
   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because there are no shadow tables or views. Account is the only table
      // whose changes are tracked.
      return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "Account");
   }

   @Override
   public void clearAllTables() {
      SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
      // The delete runs in a transaction. Without setTransactionSuccessful, endTransaction in the
      // finally block rolls it back, so a failed delete leaves the rows in place.
      try {
         beginTransaction();
         db.execSQL("DELETE FROM `Account`");
         setTransactionSuccessful();
      } finally {
         endTransaction();
      }
   }

   @Override
   public AccountDao accountDao() {
      // The null check is done again inside the lock so that two threads racing here still build
      // only one AccountRoomDao.
      if (accountDao == null) {
         synchronized (this) {
            if (accountDao == null) {
               accountDao = new AccountRoomDao(this);
            }
         }
      }
      return accountDao;
   }
}
