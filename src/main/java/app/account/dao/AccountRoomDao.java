/*
 * Stores and reads Account rows in a Room SQLite database. Writes go through three kept adapters:
 * an abort-on-conflict insert, a delete by id, and a full-row update by id. A shared statement
 * clears status on every row. Reads map each SELECT * row into an Account by looking up eighteen
 * column indexes and turning 0/1 integers back into the six boolean flags. Blocking methods run on
 * the caller's thread, suspending ones hand a Callable to CoroutinesRoom.execute, and the two
 * observe methods return Flows that rerun their query whenever the Account table changes; status =
 * 1 marks the active account.
 */
package app.account.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fentadex.woocommerceapp.model.db.Account;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountRoomDao implements AccountDao {
   /**
    * Shared by every method: all transactions, queries and compiled statements below go through
    * this one database, so they all see the same connection state and the same Account table.
    */
   public final RoomDatabase database;

   /**
    * Insert statement with OR ABORT conflict handling, built in the constructor with its own bind
    * order.
    */
   public final EntityInsertionAdapter<Account> insertAdapter;

   /**
    * Holder for the delete-by-id statement; handle runs it for one Account.
    */
   public final EntityDeletionOrUpdateAdapter<Account> deleteAdapter;

   /**
    * Holder for the statement that rewrites every column of the row whose id matches the Account's
    * id; used by updateAccount and updateAccounts.
    */
   public final EntityDeletionOrUpdateAdapter<Account> updateAdapter;

   /**
    * Holder for the UPDATE that sets status to 0 on all rows; deactivateAll acquires and releases
    * it around each run.
    */
   public final SharedSQLiteStatement resetStatusStatement;

   /**
    * Builds each statement holder against the same database. The SQL text returned by each
    * createQuery is compiled only when that holder is first acquired, so constructing this object
    * does no database work.
    */
   public AccountRoomDao(final RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertionAdapter<Account>(__db) {
         @Override
         public String createQuery() {
            // INSERT OR ABORT makes a constraint violation, such as a second row with an existing
            // id, fail this statement with an exception and undo only its changes. The id
            // placeholder is wrapped in nullif(?, 0): an Account whose id is 0 writes NULL there,
            // which for an integer primary key makes SQLite choose the next rowid, while an id of
            // 7 is stored as 7. The eighteen placeholders follow the column list in order, and
            // bind must fill them in that same order.
            return "INSERT OR ABORT INTO `Account` (`name`,`email`,`url`,`profile`,`consumerKey`,`consumerSecret`,`status`,`uid`,`push`,`isNotificationEnabled`,`isCreateOrderNotificationEnabled`,`isUpdateOrderNotificationEnabled`,`addOrderWebHookId`,`updateOrderWebHookId`,`webHookSecretKey`,`isSoundEnabled`,`initWebHooks`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Account entity) {
            // A string absent on the Account is stored as SQL NULL rather than an empty string;
            // every nullable text column through index 15 follows this pattern.
            if (entity.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getName());
            }
            if (entity.getEmail() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getEmail());
            }
            if (entity.getUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getUrl());
            }
            if (entity.getProfile() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getProfile());
            }
            if (entity.getConsumerKey() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getConsumerKey());
            }
            if (entity.getConsumerSecret() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getConsumerSecret());
            }
            // status is stored as an integer flag: true binds 1 and false binds 0. This adapter
            // only ever writes 0 or 1, which is what the status = 1 filters in the queries below
            // match against.
            final int _tmp = entity.getStatus() ? 1 : 0;
            statement.bindLong(7, _tmp);
            if (entity.getUid() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getUid());
            }
            if (entity.getPush() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getPush());
            }
            // The notification flags use the same 1/0 encoding as status, at indexes 10 to 12; for
            // example, isUpdateOrderNotificationEnabled false binds 0 at index 12.
            final int _tmp_1 = entity.isNotificationEnabled() ? 1 : 0;
            statement.bindLong(10, _tmp_1);
            final int _tmp_2 = entity.isCreateOrderNotificationEnabled() ? 1 : 0;
            statement.bindLong(11, _tmp_2);
            final int _tmp_3 = entity.isUpdateOrderNotificationEnabled() ? 1 : 0;
            statement.bindLong(12, _tmp_3);
            // The webhook ids are primitive ints on the Account, widened to long for binding.
            // Being primitives, they are never bound as NULL; whatever int the Account holds, 0
            // included, is what the row gets.
            statement.bindLong(13, entity.getAddOrderWebHookId());
            statement.bindLong(14, entity.getUpdateOrderWebHookId());
            if (entity.getWebHookSecretKey() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getWebHookSecretKey());
            }
            // isSoundEnabled and initWebHooks take indexes 16 and 17 with the same 1/0 encoding,
            // leaving index 18 for id.
            final int _tmp_4 = entity.isSoundEnabled() ? 1 : 0;
            statement.bindLong(16, _tmp_4);
            final int _tmp_5 = entity.getInitWebHooks() ? 1 : 0;
            statement.bindLong(17, _tmp_5);
            // This value passes through nullif in the SQL, so 0 here means SQLite picks the key,
            // while any other number is stored as the row's id.
            statement.bindLong(18, entity.getId());
         }
      };
      // The REPLACE and IGNORE adapters are created but not kept.
      new EntityInsertionAdapter<Account>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Account` (`name`,`email`,`url`,`profile`,`consumerKey`,`consumerSecret`,`status`,`uid`,`push`,`isNotificationEnabled`,`isCreateOrderNotificationEnabled`,`isUpdateOrderNotificationEnabled`,`addOrderWebHookId`,`updateOrderWebHookId`,`webHookSecretKey`,`isSoundEnabled`,`initWebHooks`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Account entity) {
            if (entity.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getName());
            }
            if (entity.getEmail() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getEmail());
            }
            if (entity.getUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getUrl());
            }
            if (entity.getProfile() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getProfile());
            }
            if (entity.getConsumerKey() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getConsumerKey());
            }
            if (entity.getConsumerSecret() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getConsumerSecret());
            }
            final int _tmp = entity.getStatus() ? 1 : 0;
            statement.bindLong(7, _tmp);
            if (entity.getUid() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getUid());
            }
            if (entity.getPush() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getPush());
            }
            final int _tmp_1 = entity.isNotificationEnabled() ? 1 : 0;
            statement.bindLong(10, _tmp_1);
            final int _tmp_2 = entity.isCreateOrderNotificationEnabled() ? 1 : 0;
            statement.bindLong(11, _tmp_2);
            final int _tmp_3 = entity.isUpdateOrderNotificationEnabled() ? 1 : 0;
            statement.bindLong(12, _tmp_3);
            statement.bindLong(13, entity.getAddOrderWebHookId());
            statement.bindLong(14, entity.getUpdateOrderWebHookId());
            if (entity.getWebHookSecretKey() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getWebHookSecretKey());
            }
            final int _tmp_4 = entity.isSoundEnabled() ? 1 : 0;
            statement.bindLong(16, _tmp_4);
            final int _tmp_5 = entity.getInitWebHooks() ? 1 : 0;
            statement.bindLong(17, _tmp_5);
            statement.bindLong(18, entity.getId());
         }
      };
      new EntityInsertionAdapter<Account>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `Account` (`name`,`email`,`url`,`profile`,`consumerKey`,`consumerSecret`,`status`,`uid`,`push`,`isNotificationEnabled`,`isCreateOrderNotificationEnabled`,`isUpdateOrderNotificationEnabled`,`addOrderWebHookId`,`updateOrderWebHookId`,`webHookSecretKey`,`isSoundEnabled`,`initWebHooks`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Account entity) {
            if (entity.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getName());
            }
            if (entity.getEmail() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getEmail());
            }
            if (entity.getUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getUrl());
            }
            if (entity.getProfile() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getProfile());
            }
            if (entity.getConsumerKey() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getConsumerKey());
            }
            if (entity.getConsumerSecret() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getConsumerSecret());
            }
            final int _tmp = entity.getStatus() ? 1 : 0;
            statement.bindLong(7, _tmp);
            if (entity.getUid() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getUid());
            }
            if (entity.getPush() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getPush());
            }
            final int _tmp_1 = entity.isNotificationEnabled() ? 1 : 0;
            statement.bindLong(10, _tmp_1);
            final int _tmp_2 = entity.isCreateOrderNotificationEnabled() ? 1 : 0;
            statement.bindLong(11, _tmp_2);
            final int _tmp_3 = entity.isUpdateOrderNotificationEnabled() ? 1 : 0;
            statement.bindLong(12, _tmp_3);
            statement.bindLong(13, entity.getAddOrderWebHookId());
            statement.bindLong(14, entity.getUpdateOrderWebHookId());
            if (entity.getWebHookSecretKey() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getWebHookSecretKey());
            }
            final int _tmp_4 = entity.isSoundEnabled() ? 1 : 0;
            statement.bindLong(16, _tmp_4);
            final int _tmp_5 = entity.getInitWebHooks() ? 1 : 0;
            statement.bindLong(17, _tmp_5);
            statement.bindLong(18, entity.getId());
         }
      };
      // Deletes by primary key alone: the row removed is the one whose id equals the passed
      // Account's id.
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Account>(__db) {
         @Override
         public String createQuery() {
            // An id with no matching row deletes nothing and raises no error; the affected-row
            // count is then 0.
            return "DELETE FROM `Account` WHERE `id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final Account entity) {
            // Only id is bound, so the other fields of the passed Account play no part. A copy
            // with stale name or status values still deletes the right row.
            statement.bindLong(1, entity.getId());
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<Account>(__db) {
         @Override
         public String createQuery() {
            // UPDATE OR ABORT rewrites every column of the row whose id matches. Any field that is
            // null in the passed Account overwrites the stored value with NULL instead of keeping
            // it. id appears in both SET and WHERE, and both get the same value, so the key never
            // changes. Matching no row is not an error; zero rows change.
            return "UPDATE OR ABORT `Account` SET `name` = ?,`email` = ?,`url` = ?,`profile` = ?,`consumerKey` = ?,`consumerSecret` = ?,`status` = ?,`uid` = ?,`push` = ?,`isNotificationEnabled` = ?,`isCreateOrderNotificationEnabled` = ?,`isUpdateOrderNotificationEnabled` = ?,`addOrderWebHookId` = ?,`updateOrderWebHookId` = ?,`webHookSecretKey` = ?,`isSoundEnabled` = ?,`initWebHooks` = ?,`id` = ? WHERE `id` = ?";
         }

         // Binds the same first eighteen values in the same order as the insert adapter, then adds
         // a nineteenth for the WHERE clause.
         @Override
         public void bind(final SupportSQLiteStatement statement, final Account entity) {
            if (entity.getName() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getName());
            }
            if (entity.getEmail() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getEmail());
            }
            if (entity.getUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getUrl());
            }
            if (entity.getProfile() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getProfile());
            }
            if (entity.getConsumerKey() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getConsumerKey());
            }
            if (entity.getConsumerSecret() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getConsumerSecret());
            }
            final int _tmp = entity.getStatus() ? 1 : 0;
            statement.bindLong(7, _tmp);
            if (entity.getUid() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.getUid());
            }
            if (entity.getPush() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getPush());
            }
            final int _tmp_1 = entity.isNotificationEnabled() ? 1 : 0;
            statement.bindLong(10, _tmp_1);
            final int _tmp_2 = entity.isCreateOrderNotificationEnabled() ? 1 : 0;
            statement.bindLong(11, _tmp_2);
            final int _tmp_3 = entity.isUpdateOrderNotificationEnabled() ? 1 : 0;
            statement.bindLong(12, _tmp_3);
            statement.bindLong(13, entity.getAddOrderWebHookId());
            statement.bindLong(14, entity.getUpdateOrderWebHookId());
            if (entity.getWebHookSecretKey() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getWebHookSecretKey());
            }
            final int _tmp_4 = entity.isSoundEnabled() ? 1 : 0;
            statement.bindLong(16, _tmp_4);
            final int _tmp_5 = entity.getInitWebHooks() ? 1 : 0;
            statement.bindLong(17, _tmp_5);
            statement.bindLong(18, entity.getId());
            // Index 19 is the WHERE id. Binding the entity id to both 18 and 19 keeps the row's
            // key as it was; for an Account with id 3, the statement sets id = 3 where id = 3.
            statement.bindLong(19, entity.getId());
         }
      };
      // Compiled once and reused through acquire and release rather than rebuilt per call.
      this.resetStatusStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // There is no WHERE clause, so every row gets status 0. After this runs no row is
            // active, and the status = 1 queries return null or nothing until a later write sets
            // some status back to 1.
            final String _query = "UPDATE Account SET status = 0";
            return _query;
         }
      };
   }

   @Override
   public void updateAccount(final Account account) {
      // Room checks that this blocking call is not being made from a coroutine context that
      // belongs to a suspending transaction on another thread; if it is, the check throws instead
      // of letting the write run outside that transaction.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         updateAdapter.handle(account);
         // Reached only if handle returns normally. If handle throws, this line is skipped and
         // endTransaction in finally rolls the update back while the exception propagates to the
         // caller.
         database.setTransactionSuccessful();
      } finally {
        // Always runs, committing when the transaction was marked successful and rolling back
        // otherwise; leaving it out would keep the transaction open on this thread.
        database.endTransaction();
      }
   }

   @Override
   public void deleteAccount(final Account account) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         deleteAdapter.handle(account);
         database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
   }

   @Override
   public Object deactivateAll(final Continuation<? super Unit> p0) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         public Unit call() throws Exception {
            // acquire hands out the shared compiled statement. It is released in finally after
            // endTransaction, so the statement goes back to its holder even when the update
            // throws.
            final SupportSQLiteStatement _stmt = resetStatusStatement.acquire();
            database.beginTransaction();
            try {
               // The count of changed rows is discarded. On an empty table this changes nothing
               // and the method still completes with Unit.
               _stmt.executeUpdateDelete();
              database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
              database.endTransaction();
              resetStatusStatement.release(_stmt);
            }
         }
      }, p0);
   }

   @Override
   public Object getActiveAccount(final Continuation<? super Account> p0) {
      final String _sql = "SELECT * FROM Account WHERE status = 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // CoroutinesRoom.execute ties this signal to the calling coroutine, so cancelling the caller
      // can stop the query mid-read. The false argument means no transaction is opened for this
      // read.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Account>() {
         public Account call() throws Exception {
            // Runs the pooled query on the database. The returned cursor holds the result rows
            // until it is closed in finally.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // Column indexes are looked up by name once, before any row is read.
               // getColumnIndexOrThrow throws if a column is absent, so a table missing any of
               // these eighteen columns fails here rather than yielding a half-filled Account.
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
               final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
               final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
               final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
               final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
               final int _cursorIndexOfIsNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationEnabled");
               final int _cursorIndexOfIsCreateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateOrderNotificationEnabled");
               final int _cursorIndexOfIsUpdateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdateOrderNotificationEnabled");
               final int _cursorIndexOfAddOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrderWebHookId");
               final int _cursorIndexOfUpdateOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOrderWebHookId");
               final int _cursorIndexOfWebHookSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookSecretKey");
               final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
               final int _cursorIndexOfInitWebHooks = CursorUtil.getColumnIndexOrThrow(_cursor, "initWebHooks");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final Account _result;
               // moveToFirst is false for an empty result, and that is the only path to a null
               // result.
               if(_cursor.moveToFirst()) {
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpEmail;
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  final String _tmpUrl;
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  final String _tmpProfile;
                  _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                  final String _tmpConsumerKey;
                  _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
                  final String _tmpConsumerSecret;
                  _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
                  final boolean _tmpStatus;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfStatus);
                  // Any nonzero integer reads as true and 0 reads as false, mirroring the 1 or 0
                  // written by the adapters.
                  _tmpStatus = _tmp != 0;
                  final String _tmpUid;
                  _tmpUid = _cursor.getString(_cursorIndexOfUid);
                  final String _tmpPush;
                  _tmpPush = _cursor.getString(_cursorIndexOfPush);
                  final boolean _tmpIsNotificationEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationEnabled);
                  _tmpIsNotificationEnabled = _tmp_1 != 0;
                  final boolean _tmpIsCreateOrderNotificationEnabled;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreateOrderNotificationEnabled);
                  _tmpIsCreateOrderNotificationEnabled = _tmp_2 != 0;
                  final boolean _tmpIsUpdateOrderNotificationEnabled;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOrderNotificationEnabled);
                  _tmpIsUpdateOrderNotificationEnabled = _tmp_3 != 0;
                  final int _tmpAddOrderWebHookId;
                  _tmpAddOrderWebHookId = _cursor.getInt(_cursorIndexOfAddOrderWebHookId);
                  final int _tmpUpdateOrderWebHookId;
                  _tmpUpdateOrderWebHookId = _cursor.getInt(_cursorIndexOfUpdateOrderWebHookId);
                  final String _tmpWebHookSecretKey;
                  _tmpWebHookSecretKey = _cursor.getString(_cursorIndexOfWebHookSecretKey);
                  final boolean _tmpIsSoundEnabled;
                  final int _tmp_4;
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
                  _tmpIsSoundEnabled = _tmp_4 != 0;
                  final boolean _tmpInitWebHooks;
                  final int _tmp_5;
                  _tmp_5 = _cursor.getInt(_cursorIndexOfInitWebHooks);
                  _tmpInitWebHooks = _tmp_5 != 0;
                  final int _tmpId;
                  // id is read as an int, matching the int the Account carries and the long the
                  // adapters bind it as.
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                  // The constructor arguments follow the insert's column order. Swapping two
                  // arguments of the same type here would still compile but would mix fields, for
                  // example consumerKey and consumerSecret.
                  _result = new Account(_tmpName,_tmpEmail,_tmpUrl,_tmpProfile,_tmpConsumerKey,_tmpConsumerSecret,_tmpStatus,_tmpUid,_tmpPush,_tmpIsNotificationEnabled,_tmpIsCreateOrderNotificationEnabled,_tmpIsUpdateOrderNotificationEnabled,_tmpAddOrderWebHookId,_tmpUpdateOrderWebHookId,_tmpWebHookSecretKey,_tmpIsSoundEnabled,_tmpInitWebHooks,_tmpId);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
              // The cursor and the one-shot query are both freed in finally, so the
              // RoomSQLiteQuery returns to Room's pool even when reading throws. The query is not
              // used again after this.
              _cursor.close();
              _statement.release();
            }
         }
      }, p0);
   }

   @Override
   public Flow<Account> observeActiveAccount() {
      final String _sql = "SELECT * FROM Account WHERE status = 1";
      // Acquired once per Flow rather than per emission, because the same query is rerun on every
      // table change.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The array names the tables whose invalidation reruns the Callable. A write to Account
      // through this database, such as deactivateAll or any adapter above, triggers a fresh read
      // and a new emission.
      return CoroutinesRoom.createFlow(database, false, new String[]{"Account"}, new Callable<Account>() {
         public Account call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
               final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
               final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
               final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
               final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
               final int _cursorIndexOfIsNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationEnabled");
               final int _cursorIndexOfIsCreateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateOrderNotificationEnabled");
               final int _cursorIndexOfIsUpdateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdateOrderNotificationEnabled");
               final int _cursorIndexOfAddOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrderWebHookId");
               final int _cursorIndexOfUpdateOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOrderWebHookId");
               final int _cursorIndexOfWebHookSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookSecretKey");
               final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
               final int _cursorIndexOfInitWebHooks = CursorUtil.getColumnIndexOrThrow(_cursor, "initWebHooks");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final Account _result;
                 // Same single-row mapping as getActiveAccount, repeated inside this Callable
                 // because it runs afresh on each table change.
                 if(_cursor.moveToFirst()) {
                     final String _tmpName;
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                     final String _tmpEmail;
                     _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                     final String _tmpUrl;
                     _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                     final String _tmpProfile;
                     _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                     final String _tmpConsumerKey;
                     _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
                     final String _tmpConsumerSecret;
                     _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
                     final boolean _tmpStatus;
                     final int _tmp;
                     _tmp = _cursor.getInt(_cursorIndexOfStatus);
                     _tmpStatus = _tmp != 0;
                     final String _tmpUid;
                     _tmpUid = _cursor.getString(_cursorIndexOfUid);
                     final String _tmpPush;
                     _tmpPush = _cursor.getString(_cursorIndexOfPush);
                     final boolean _tmpIsNotificationEnabled;
                     final int _tmp_1;
                     _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationEnabled);
                     _tmpIsNotificationEnabled = _tmp_1 != 0;
                     final boolean _tmpIsCreateOrderNotificationEnabled;
                     final int _tmp_2;
                     _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreateOrderNotificationEnabled);
                     _tmpIsCreateOrderNotificationEnabled = _tmp_2 != 0;
                     final boolean _tmpIsUpdateOrderNotificationEnabled;
                     final int _tmp_3;
                     _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOrderNotificationEnabled);
                     _tmpIsUpdateOrderNotificationEnabled = _tmp_3 != 0;
                     final int _tmpAddOrderWebHookId;
                     _tmpAddOrderWebHookId = _cursor.getInt(_cursorIndexOfAddOrderWebHookId);
                     final int _tmpUpdateOrderWebHookId;
                     _tmpUpdateOrderWebHookId = _cursor.getInt(_cursorIndexOfUpdateOrderWebHookId);
                     final String _tmpWebHookSecretKey;
                     _tmpWebHookSecretKey = _cursor.getString(_cursorIndexOfWebHookSecretKey);
                     final boolean _tmpIsSoundEnabled;
                     final int _tmp_4;
                     _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
                     _tmpIsSoundEnabled = _tmp_4 != 0;
                     final boolean _tmpInitWebHooks;
                     final int _tmp_5;
                     _tmp_5 = _cursor.getInt(_cursorIndexOfInitWebHooks);
                     _tmpInitWebHooks = _tmp_5 != 0;
                     final int _tmpId;
                     _tmpId = _cursor.getInt(_cursorIndexOfId);
                     _result = new Account(_tmpName,_tmpEmail,_tmpUrl,_tmpProfile,_tmpConsumerKey,_tmpConsumerSecret,_tmpStatus,_tmpUid,_tmpPush,_tmpIsNotificationEnabled,_tmpIsCreateOrderNotificationEnabled,_tmpIsUpdateOrderNotificationEnabled,_tmpAddOrderWebHookId,_tmpUpdateOrderWebHookId,_tmpWebHookSecretKey,_tmpIsSoundEnabled,_tmpInitWebHooks,_tmpId);
                 } else {
                     _result = null;
                 }
                 // null is emitted as a value, so collectors also see the moment when no account
                 // is active.
                 return _result;
            } finally {
              // Only the cursor is closed per run. The pooled query stays alive because the
              // Callable reruns it on every later change.
              _cursor.close();
            }
         }

         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   @Override
   public Flow<List<Account>> observeAllAccounts() {
      final String _sql = "SELECT * FROM Account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      return CoroutinesRoom.createFlow(database, false, new String[]{"Account"}, new Callable<List<Account>>() {
         public List<Account> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
               final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
               final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
               final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
               final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
               final int _cursorIndexOfIsNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationEnabled");
               final int _cursorIndexOfIsCreateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateOrderNotificationEnabled");
               final int _cursorIndexOfIsUpdateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdateOrderNotificationEnabled");
               final int _cursorIndexOfAddOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrderWebHookId");
               final int _cursorIndexOfUpdateOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOrderWebHookId");
               final int _cursorIndexOfWebHookSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookSecretKey");
               final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
               final int _cursorIndexOfInitWebHooks = CursorUtil.getColumnIndexOrThrow(_cursor, "initWebHooks");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // getCount sizes the list to the number of rows; 3 rows give capacity 3, so the
               // adds below never grow the backing array.
               final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
               // The cursor starts before the first row, so the first moveToNext lands on row 0
               // and the loop reads every row once. With no ORDER BY, the list follows SQLite's
               // row order.
               while(_cursor.moveToNext()) {
                 final Account _item;
                 final String _tmpName;
                 _tmpName = _cursor.getString(_cursorIndexOfName);
                 final String _tmpEmail;
                 _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                 final String _tmpUrl;
                 _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                 final String _tmpProfile;
                 _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                 final String _tmpConsumerKey;
                 _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
                 final String _tmpConsumerSecret;
                 _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
                 final boolean _tmpStatus;
                 final int _tmp;
                 _tmp = _cursor.getInt(_cursorIndexOfStatus);
                 _tmpStatus = _tmp != 0;
                 final String _tmpUid;
                 _tmpUid = _cursor.getString(_cursorIndexOfUid);
                 final String _tmpPush;
                 _tmpPush = _cursor.getString(_cursorIndexOfPush);
                 final boolean _tmpIsNotificationEnabled;
                 final int _tmp_1;
                 _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationEnabled);
                 _tmpIsNotificationEnabled = _tmp_1 != 0;
                 final boolean _tmpIsCreateOrderNotificationEnabled;
                 final int _tmp_2;
                 _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreateOrderNotificationEnabled);
                 _tmpIsCreateOrderNotificationEnabled = _tmp_2 != 0;
                 final boolean _tmpIsUpdateOrderNotificationEnabled;
                 final int _tmp_3;
                 _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOrderNotificationEnabled);
                 _tmpIsUpdateOrderNotificationEnabled = _tmp_3 != 0;
                 final int _tmpAddOrderWebHookId;
                 _tmpAddOrderWebHookId = _cursor.getInt(_cursorIndexOfAddOrderWebHookId);
                 final int _tmpUpdateOrderWebHookId;
                 _tmpUpdateOrderWebHookId = _cursor.getInt(_cursorIndexOfUpdateOrderWebHookId);
                 final String _tmpWebHookSecretKey;
                 _tmpWebHookSecretKey = _cursor.getString(_cursorIndexOfWebHookSecretKey);
                 final boolean _tmpIsSoundEnabled;
                 final int _tmp_4;
                 _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
                 _tmpIsSoundEnabled = _tmp_4 != 0;
                 final boolean _tmpInitWebHooks;
                 final int _tmp_5;
                 _tmp_5 = _cursor.getInt(_cursorIndexOfInitWebHooks);
                 _tmpInitWebHooks = _tmp_5 != 0;
                 final int _tmpId;
                 _tmpId = _cursor.getInt(_cursorIndexOfId);
                 _item = new Account(_tmpName,_tmpEmail,_tmpUrl,_tmpProfile,_tmpConsumerKey,_tmpConsumerSecret,_tmpStatus,_tmpUid,_tmpPush,_tmpIsNotificationEnabled,_tmpIsCreateOrderNotificationEnabled,_tmpIsUpdateOrderNotificationEnabled,_tmpAddOrderWebHookId,_tmpUpdateOrderWebHookId,_tmpWebHookSecretKey,_tmpIsSoundEnabled,_tmpInitWebHooks,_tmpId);
                 _result.add(_item);
                 }
               return _result;
            } finally {
              // Each rerun closes its own cursor. The query it read from is shared across reruns
              // and released in finalize below.
              _cursor.close();
            }
         }

         @Override
         public void finalize() {
            // Same finalize-time release as in observeActiveAccount, for this Flow's own pooled
            // query.
            _statement.release();
         }
      });
   }

   @Override
   public void updateAccounts(final List<Account> accounts) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         // handleMultiple reuses one compiled update statement, binding and executing it for each
         // item in list order. If two entries share an id, the row ends with the later entry's
         // values.
         updateAdapter.handleMultiple(accounts);
         database.setTransactionSuccessful();
      } finally {
         // Commits only if setTransactionSuccessful ran, so a failure partway through the list
         // leaves the table as it was before the call.
         database.endTransaction();
      }
   }

   @Override
   public Object getAccountById(final int id, final Continuation<? super Account> p1) {
      final String _sql = "SELECT * FROM Account WHERE id = ?";
      // The 1 reserves one argument slot in the pooled query, matching the single ? in the SQL
      // that the bind below fills.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // SQLite placeholders are 1-based, so the first slot is index 1; for id 42, the query
      // becomes id = 42.
      _statement.bindLong(_argIndex, id);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // Runs outside a transaction, with the signal letting coroutine cancellation stop the read.
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Account>() {
         public Account call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
               final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
               final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
               final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
               final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
               final int _cursorIndexOfIsNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationEnabled");
               final int _cursorIndexOfIsCreateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateOrderNotificationEnabled");
               final int _cursorIndexOfIsUpdateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdateOrderNotificationEnabled");
               final int _cursorIndexOfAddOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrderWebHookId");
               final int _cursorIndexOfUpdateOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOrderWebHookId");
               final int _cursorIndexOfWebHookSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookSecretKey");
               final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
               final int _cursorIndexOfInitWebHooks = CursorUtil.getColumnIndexOrThrow(_cursor, "initWebHooks");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final Account _result;
               // At most one row can match a primary-key id, so moveToFirst either finds that row
               // or the result is null.
               if (_cursor.moveToFirst()) {
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpEmail;
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  final String _tmpUrl;
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  final String _tmpProfile;
                  _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                  final String _tmpConsumerKey;
                  _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
                  final String _tmpConsumerSecret;
                  _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
                  final boolean _tmpStatus;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfStatus);
                  _tmpStatus = _tmp != 0;
                  final String _tmpUid;
                  _tmpUid = _cursor.getString(_cursorIndexOfUid);
                  final String _tmpPush;
                  _tmpPush = _cursor.getString(_cursorIndexOfPush);
                  final boolean _tmpIsNotificationEnabled;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationEnabled);
                  _tmpIsNotificationEnabled = _tmp_1 != 0;
                  final boolean _tmpIsCreateOrderNotificationEnabled;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreateOrderNotificationEnabled);
                  _tmpIsCreateOrderNotificationEnabled = _tmp_2 != 0;
                  final boolean _tmpIsUpdateOrderNotificationEnabled;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOrderNotificationEnabled);
                  _tmpIsUpdateOrderNotificationEnabled = _tmp_3 != 0;
                  final int _tmpAddOrderWebHookId;
                  _tmpAddOrderWebHookId = _cursor.getInt(_cursorIndexOfAddOrderWebHookId);
                  final int _tmpUpdateOrderWebHookId;
                  _tmpUpdateOrderWebHookId = _cursor.getInt(_cursorIndexOfUpdateOrderWebHookId);
                  final String _tmpWebHookSecretKey;
                  _tmpWebHookSecretKey = _cursor.getString(_cursorIndexOfWebHookSecretKey);
                  final boolean _tmpIsSoundEnabled;
                  final int _tmp_4;
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
                  _tmpIsSoundEnabled = _tmp_4 != 0;
                  final boolean _tmpInitWebHooks;
                  final int _tmp_5;
                  _tmp_5 = _cursor.getInt(_cursorIndexOfInitWebHooks);
                  _tmpInitWebHooks = _tmp_5 != 0;
                  final int _tmpId;
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                  _result = new Account(_tmpName,_tmpEmail,_tmpUrl,_tmpProfile,_tmpConsumerKey,_tmpConsumerSecret,_tmpStatus,_tmpUid,_tmpPush,_tmpIsNotificationEnabled,_tmpIsCreateOrderNotificationEnabled,_tmpIsUpdateOrderNotificationEnabled,_tmpAddOrderWebHookId,_tmpUpdateOrderWebHookId,_tmpWebHookSecretKey,_tmpIsSoundEnabled,_tmpInitWebHooks,_tmpId);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
              _cursor.close();
              // Released right after the single read, since this query is never rerun.
              _statement.release();
            }
         }
      }, p1);
   }

   @Override
   public Object getAllAccounts(final Continuation<? super List<Account>> p0) {
      final String _sql = "SELECT * FROM Account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Account>>() {
         public List<Account> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
               final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
               final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
               final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
               final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
               final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
               final int _cursorIndexOfIsNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationEnabled");
               final int _cursorIndexOfIsCreateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateOrderNotificationEnabled");
               final int _cursorIndexOfIsUpdateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdateOrderNotificationEnabled");
               final int _cursorIndexOfAddOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrderWebHookId");
               final int _cursorIndexOfUpdateOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOrderWebHookId");
               final int _cursorIndexOfWebHookSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookSecretKey");
               final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
               final int _cursorIndexOfInitWebHooks = CursorUtil.getColumnIndexOrThrow(_cursor, "initWebHooks");
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // Capacity matches the row count. An empty table yields an empty list, not null.
               final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                 final Account _item;
                 final String _tmpName;
                 _tmpName = _cursor.getString(_cursorIndexOfName);
                 final String _tmpEmail;
                 _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                 final String _tmpUrl;
                 _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                 final String _tmpProfile;
                 _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                 final String _tmpConsumerKey;
                 _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
                 final String _tmpConsumerSecret;
                 _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
                 final boolean _tmpStatus;
                 final int _tmp;
                 _tmp = _cursor.getInt(_cursorIndexOfStatus);
                 _tmpStatus = _tmp != 0;
                 final String _tmpUid;
                 _tmpUid = _cursor.getString(_cursorIndexOfUid);
                 final String _tmpPush;
                 _tmpPush = _cursor.getString(_cursorIndexOfPush);
                 final boolean _tmpIsNotificationEnabled;
                 final int _tmp_1;
                 _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationEnabled);
                 _tmpIsNotificationEnabled = _tmp_1 != 0;
                 final boolean _tmpIsCreateOrderNotificationEnabled;
                 final int _tmp_2;
                 _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreateOrderNotificationEnabled);
                 _tmpIsCreateOrderNotificationEnabled = _tmp_2 != 0;
                 final boolean _tmpIsUpdateOrderNotificationEnabled;
                 final int _tmp_3;
                 _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOrderNotificationEnabled);
                 _tmpIsUpdateOrderNotificationEnabled = _tmp_3 != 0;
                 final int _tmpAddOrderWebHookId;
                 _tmpAddOrderWebHookId = _cursor.getInt(_cursorIndexOfAddOrderWebHookId);
                 final int _tmpUpdateOrderWebHookId;
                 _tmpUpdateOrderWebHookId = _cursor.getInt(_cursorIndexOfUpdateOrderWebHookId);
                 final String _tmpWebHookSecretKey;
                 _tmpWebHookSecretKey = _cursor.getString(_cursorIndexOfWebHookSecretKey);
                 final boolean _tmpIsSoundEnabled;
                 final int _tmp_4;
                 _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
                 _tmpIsSoundEnabled = _tmp_4 != 0;
                 final boolean _tmpInitWebHooks;
                 final int _tmp_5;
                 _tmp_5 = _cursor.getInt(_cursorIndexOfInitWebHooks);
                 _tmpInitWebHooks = _tmp_5 != 0;
                 final int _tmpId;
                 _tmpId = _cursor.getInt(_cursorIndexOfId);
                 _item = new Account(_tmpName,_tmpEmail,_tmpUrl,_tmpProfile,_tmpConsumerKey,_tmpConsumerSecret,_tmpStatus,_tmpUid,_tmpPush,_tmpIsNotificationEnabled,_tmpIsCreateOrderNotificationEnabled,_tmpIsUpdateOrderNotificationEnabled,_tmpAddOrderWebHookId,_tmpUpdateOrderWebHookId,_tmpWebHookSecretKey,_tmpIsSoundEnabled,_tmpInitWebHooks,_tmpId);
                 _result.add(_item);
               }
               return _result;
            } finally {
              _cursor.close();
              // The pooled query goes back to Room's pool whether or not reading succeeded.
              _statement.release();
            }
         }
      }, p0);
   }

   @Override
   public Object activate(final int id, final Continuation<? super Account> p1) {
      Object o = RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Account>, Object>() {
          @Override
          public Object invoke(Continuation<? super Account> continuation) {
              // Passing AccountRoomDao.this lets the default body call back into this class's
              // methods, and those suspending calls join the open transaction rather than starting
              // separate ones.
              return AccountDao.DefaultImpls.activate(AccountRoomDao.this, id, continuation);
          }
      }, p1);
      // o is whatever withTransaction returns: either the finished Account result or the coroutine
      // suspension marker, passed back to the caller unchanged.
      return o;
   }

   /**
    * Inserts the account in a suspending call.
    */
   @Override
   public Object insert(final Account account, final Continuation<? super Long> p1) {
      // true makes CoroutinesRoom.execute run the Callable inside a transaction on Room's
      // transaction executor. The Long the Callable yields resumes the caller through p1.
      return CoroutinesRoom.execute(database, true, new InsertAccountCallable(this, account), p1);
   }

   /**
    * Runs on Room's transaction dispatcher, as insert does.
    */
   @Override
   public Object update(final Account account, final Continuation<? super Integer> p1) {
      // The Integer the Callable yields is handed back to the caller through p1.
      return CoroutinesRoom.execute(database, true, new UpdateAccountCallable(this, account), p1);
   }

   /**
    * Account has no unique column besides its primary key, which the update matches on, so there
    * is no conflict to replace: this takes update's path.
    */
   @Override
   public Object updateOrReplace(final Account account, final Continuation<? super Integer> p1) {
      return update(account, p1);
   }

   @Override
   public Object insertAndActivate(final Account account, final Continuation<? super Unit> p1) {
      return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
          @Override
          public Object invoke(Continuation<? super Unit> continuation) {
              // AccountRoomDao.this routes the default body's calls back into this class, so they
              // run within the transaction opened above.
              return AccountDao.DefaultImpls.insertAndActivate(AccountRoomDao.this, account, continuation);
          }
      }, p1);
   }

   /**
    * Runs on Room's transaction dispatcher, as insert does.
    */
   @Override
   public Object delete(final Account account, final Continuation<? super Integer> p1) {
      return CoroutinesRoom.execute(database, true, new DeleteAccountCallable(this, account), p1);
   }

   @Override
   public Account getActiveAccountSync() {
      final String _sql = "SELECT * FROM Account WHERE status = 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Same check as in updateAccount: the call throws if made from a coroutine context belonging
      // to a suspending transaction on another thread.
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
         final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
         final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
         final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
         final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
         final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
         final int _cursorIndexOfIsNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationEnabled");
         final int _cursorIndexOfIsCreateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateOrderNotificationEnabled");
         final int _cursorIndexOfIsUpdateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdateOrderNotificationEnabled");
         final int _cursorIndexOfAddOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrderWebHookId");
         final int _cursorIndexOfUpdateOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOrderWebHookId");
         final int _cursorIndexOfWebHookSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookSecretKey");
         final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
         final int _cursorIndexOfInitWebHooks = CursorUtil.getColumnIndexOrThrow(_cursor, "initWebHooks");
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final Account _result;
         // An empty result skips the mapping and leaves null as the answer.
         if (_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpProfile;
            _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            final String _tmpConsumerKey;
            _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
            final String _tmpConsumerSecret;
            _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
            final boolean _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp != 0;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpPush;
            _tmpPush = _cursor.getString(_cursorIndexOfPush);
            final boolean _tmpIsNotificationEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationEnabled);
            _tmpIsNotificationEnabled = _tmp_1 != 0;
            final boolean _tmpIsCreateOrderNotificationEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreateOrderNotificationEnabled);
            _tmpIsCreateOrderNotificationEnabled = _tmp_2 != 0;
            final boolean _tmpIsUpdateOrderNotificationEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOrderNotificationEnabled);
            _tmpIsUpdateOrderNotificationEnabled = _tmp_3 != 0;
            final int _tmpAddOrderWebHookId;
            _tmpAddOrderWebHookId = _cursor.getInt(_cursorIndexOfAddOrderWebHookId);
            final int _tmpUpdateOrderWebHookId;
            _tmpUpdateOrderWebHookId = _cursor.getInt(_cursorIndexOfUpdateOrderWebHookId);
            final String _tmpWebHookSecretKey;
            _tmpWebHookSecretKey = _cursor.getString(_cursorIndexOfWebHookSecretKey);
            final boolean _tmpIsSoundEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
            _tmpIsSoundEnabled = _tmp_4 != 0;
            final boolean _tmpInitWebHooks;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInitWebHooks);
            _tmpInitWebHooks = _tmp_5 != 0;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result = new Account(_tmpName,_tmpEmail,_tmpUrl,_tmpProfile,_tmpConsumerKey,_tmpConsumerSecret,_tmpStatus,_tmpUid,_tmpPush,_tmpIsNotificationEnabled,_tmpIsCreateOrderNotificationEnabled,_tmpIsUpdateOrderNotificationEnabled,_tmpAddOrderWebHookId,_tmpUpdateOrderWebHookId,_tmpWebHookSecretKey,_tmpIsSoundEnabled,_tmpInitWebHooks,_tmpId);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // The cursor is closed and the pooled query released in finally, so neither leaks when
         // mapping throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List<Account> getAllAccountsSync() {
      final String _sql = "SELECT * FROM Account";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      database.assertNotSuspendingTransaction();
      // No cancellation signal is passed, so once started the read runs to completion or failure
      // on this thread.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
         final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
         final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
         final int _cursorIndexOfConsumerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerKey");
         final int _cursorIndexOfConsumerSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "consumerSecret");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
         final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
         final int _cursorIndexOfIsNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationEnabled");
         final int _cursorIndexOfIsCreateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateOrderNotificationEnabled");
         final int _cursorIndexOfIsUpdateOrderNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdateOrderNotificationEnabled");
         final int _cursorIndexOfAddOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrderWebHookId");
         final int _cursorIndexOfUpdateOrderWebHookId = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOrderWebHookId");
         final int _cursorIndexOfWebHookSecretKey = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookSecretKey");
         final int _cursorIndexOfIsSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSoundEnabled");
         final int _cursorIndexOfInitWebHooks = CursorUtil.getColumnIndexOrThrow(_cursor, "initWebHooks");
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         // Sized from getCount so the list never regrows while rows are added.
         final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final Account _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpProfile;
            _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            final String _tmpConsumerKey;
            _tmpConsumerKey = _cursor.getString(_cursorIndexOfConsumerKey);
            final String _tmpConsumerSecret;
            _tmpConsumerSecret = _cursor.getString(_cursorIndexOfConsumerSecret);
            final boolean _tmpStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            _tmpStatus = _tmp != 0;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpPush;
            _tmpPush = _cursor.getString(_cursorIndexOfPush);
            final boolean _tmpIsNotificationEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationEnabled);
            _tmpIsNotificationEnabled = _tmp_1 != 0;
            final boolean _tmpIsCreateOrderNotificationEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCreateOrderNotificationEnabled);
            _tmpIsCreateOrderNotificationEnabled = _tmp_2 != 0;
            final boolean _tmpIsUpdateOrderNotificationEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdateOrderNotificationEnabled);
            _tmpIsUpdateOrderNotificationEnabled = _tmp_3 != 0;
            final int _tmpAddOrderWebHookId;
            _tmpAddOrderWebHookId = _cursor.getInt(_cursorIndexOfAddOrderWebHookId);
            final int _tmpUpdateOrderWebHookId;
            _tmpUpdateOrderWebHookId = _cursor.getInt(_cursorIndexOfUpdateOrderWebHookId);
            final String _tmpWebHookSecretKey;
            _tmpWebHookSecretKey = _cursor.getString(_cursorIndexOfWebHookSecretKey);
            final boolean _tmpIsSoundEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSoundEnabled);
            _tmpIsSoundEnabled = _tmp_4 != 0;
            final boolean _tmpInitWebHooks;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfInitWebHooks);
            _tmpInitWebHooks = _tmp_5 != 0;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new Account(_tmpName,_tmpEmail,_tmpUrl,_tmpProfile,_tmpConsumerKey,_tmpConsumerSecret,_tmpStatus,_tmpUid,_tmpPush,_tmpIsNotificationEnabled,_tmpIsCreateOrderNotificationEnabled,_tmpIsUpdateOrderNotificationEnabled,_tmpAddOrderWebHookId,_tmpUpdateOrderWebHookId,_tmpWebHookSecretKey,_tmpIsSoundEnabled,_tmpInitWebHooks,_tmpId);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         // Releases the pooled query after this single read, whether it returned or threw.
         _statement.release();
      }
   }
}
