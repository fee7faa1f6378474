/*
 * Completion listener for a database operation that finishes an account delete on the host. It
 * calls deleteDone at once when the account profile is empty; otherwise it first deletes the
 * stored photo file.
 */
package app.repository

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.fentadex.woocommerceapp.model.db.Account

class DeletePhotoCallback(val host:AccountRepository, val account:Account, val userId:String, val fileName:String) : DatabaseReference.CompletionListener {
    override fun onComplete(error: DatabaseError?, reference: DatabaseReference) {
        if(account.profile.isEmpty()){
            host.deleteDone()
        } else {
            // The storage path is built from userId and fileName, and deleteDone runs only from
            // the success listener.
            host.firebaseStorage.reference.child("/profile/photos/$userId/$fileName").delete().addOnSuccessListener {
                host.deleteDone()
            }
        }
    }

}
