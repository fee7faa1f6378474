package app.account.internal;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

/**
 * IAccountAccessor 的桩，提供从远端帐户访问器安全获取帐户信息的静态方法。
 */
public class AccountAccessor extends IAccountAccessor.Stub {

  /**
   * Resolves the account owned by the other end of this account accessor. Returns null when the accessor is null or
   * its remote process died.
   *
   * @param iAccountAccessor accessor to query, may be null
   * @return account to which this account accessor is bound or null.
   */
  public static Account getAccount(IAccountAccessor iAccountAccessor) {
    Account account = null;
    if (iAccountAccessor != null) {
      // Clears the incoming caller's identity so queryAccount runs under this process's own
      // identity.
      long identity = Binder.clearCallingIdentity();
      try {

        account = iAccountAccessor.queryAccount();
      } catch (final RemoteException e) {
        // A dead remote process leaves account null instead of throwing.
        Log.w("AccountAccessor", "Remote account accessor probably died");

      } finally {
        // Restored in finally so a RemoteException never leaves the identity cleared.
        Binder.restoreCallingIdentity(identity);
      }
    }
    return account;
  }
}
