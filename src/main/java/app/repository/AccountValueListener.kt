/*
 * Handles the forceLogout value that checkForTermination watches: it deletes the captured account
 * when the value is set, and ignores cancellation.
 */
package app.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.fentadex.woocommerceapp.model.db.Account

class AccountValueListener (private val repository: AccountRepository,
                            private val account: Account) :ValueEventListener{
    override fun onCancelled(p0: DatabaseError) {
         //ignored
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Only the string "true" triggers deletion; a boolean true stored in the database does not
        // match.
        if (snapshot.exists() && snapshot.value == "true") {
            repository.deleteAccount(account)
        }
    }
}
