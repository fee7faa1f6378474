package app.account.internal

import android.accounts.Account
import android.os.Binder
import android.os.RemoteException

/** Gives the account a remote client is bound to. */
interface IAccountAccessor {
    @Throws(RemoteException::class)
    fun queryAccount(): Account?

    /** The binder side of an accessor. */
    abstract class Stub : Binder()
}
