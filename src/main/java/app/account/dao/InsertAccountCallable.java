package app.account.dao;

import com.fentadex.woocommerceapp.model.db.Account;

import java.util.concurrent.Callable;

/**
 * The body of AccountRoomDao's suspending insert: one insert of the account in its own transaction, returning
 * the new row id.
 */
final class InsertAccountCallable implements Callable<Long> {
   private final AccountRoomDao dao;
   private final Account account;

   InsertAccountCallable(AccountRoomDao dao, Account account) {
      this.dao = dao;
      this.account = account;
   }

   @Override
   public Long call() {
      dao.database.beginTransaction();
      try {
         Long result = dao.insertAdapter.insertAndReturnId(account);
         dao.database.setTransactionSuccessful();
         return result;
      } finally {
         dao.database.endTransaction();
      }
   }
}
