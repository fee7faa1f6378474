package app.account.dao;

import com.fentadex.woocommerceapp.model.db.Account;

import java.util.concurrent.Callable;

/**
 * The body of AccountRoomDao's suspending delete: one delete of the account in its own transaction, returning
 * the number of rows changed.
 */
final class DeleteAccountCallable implements Callable<Integer> {
   private final AccountRoomDao dao;
   private final Account account;

   DeleteAccountCallable(AccountRoomDao dao, Account account) {
      this.dao = dao;
      this.account = account;
   }

   @Override
   public Integer call() {
      dao.database.beginTransaction();
      try {
         Integer result = dao.deleteAdapter.handle(account);
         dao.database.setTransactionSuccessful();
         return result;
      } finally {
         dao.database.endTransaction();
      }
   }
}
