package app.account.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fentadex.woocommerceapp.model.db.Account
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao : BaseDao<Account> {

    @Update
    fun updateAccount(account: Account)

    @Transaction
    @Update
    fun updateAccounts(accounts: List<Account>)

    /**
     * A transaction method to activate an account. These actions occur
     * in the order defined below.
     *
     * The first action is to convert all 'Account.status' values to 0
     * to deactivate all accounts.
     *
     * The account with [id] is then marked active, saved and returned.
     *
     * @param id of the account to activate over all others.
     */
    @androidx.room.Transaction
    suspend fun activate(id: Int): Account {
        // Clearing every status first means only the account marked below is active once the
        // transaction commits, which the status = 1 queries rely on.
        deactivateAll()
        return getAccountById(id).also { account ->
            account.status = true
            updateOrReplace(account)
        }
    }

    /**
     * Deactivates any active account, then inserts the [account].
     *
     * @param account to insert
     */
    @androidx.room.Transaction
    suspend fun insertAndActivate(account: Account) {
        // Clears every status first; the inserted account is stored with whatever status it
        // already carries.
        deactivateAll()
        insert(account)
    }

    /**
     * Delete an account from the database.
     *
     * @param account to delete
     */
    @Delete
    fun deleteAccount(account: Account)

    /**
     * Status is stored as 0 or 1, matching the status = 1 filters below.
     */
    @Query("UPDATE Account SET status = 0")
    suspend fun deactivateAll()

    @Query("SELECT * FROM Account WHERE id = :id")
    suspend fun getAccountById(id: Int): Account

    @Query("SELECT * FROM Account WHERE status = 1")
    suspend fun getActiveAccount(): Account

    /**
     * Blocking variant; Room rejects it on the main thread unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM Account WHERE status = 1")
    fun getActiveAccountSync(): Account?

    @Query("SELECT * FROM Account")
    suspend fun getAllAccounts(): List<Account>

    @Query("SELECT * FROM Account")
    fun getAllAccountsSync(): List<Account>

    /**
     * Emits again whenever the Account table changes.
     */
    @Query("SELECT * FROM Account WHERE status = 1")
    fun observeActiveAccount(): Flow<Account>

    @Query("SELECT * FROM Account")
    fun observeAllAccounts(): Flow<List<Account>>
}
