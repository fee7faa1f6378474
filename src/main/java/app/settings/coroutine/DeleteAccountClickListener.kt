/*
 * Asks for confirmation before deleting the account. Each click builds a themed yes/no dialog that
 * the user can cancel, and only the yes button calls the activity's deleteAccount.
 */
package app.settings.coroutine

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.settings.SettingsActivity

class DeleteAccountClickListener(
    val activity: SettingsActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Wrapping the activity in ContextThemeWrapper gives only this dialog the
        // AlertDialogCustom style.
        val builder = AlertDialog.Builder(ContextThemeWrapper(
            activity,
            R.style.AlertDialogCustom
        ))

        builder.setMessage(activity.getString(R.string.txt_settings_alert_dialog_delete_account_title))
        builder.setCancelable(true)

        // Deletion is requested first, and then the dialog is dismissed.
        builder.setPositiveButton(activity.getString(R.string.txt_global_yes)) { dialog, which ->
            activity.deleteAccount()
            dialog.dismiss()
        }

        builder.setNegativeButton(activity.getString(R.string.txt_global_no), DismissDialogClickListener)
        builder.create().show()
    }

    /**
     * Holds no state, so one shared instance serves as the no button. It only dismisses the
     * dialog.
     */
    object DismissDialogClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
