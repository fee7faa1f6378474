/*
 * Each click passes the stored snackbar to the optional action, and a null action makes clicks do
 * nothing.
 */
package app.di.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

class DialogClickListener(private val dialog: Snackbar, action1: String, action2: String, private val action: ((Snackbar) -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        action?.invoke(dialog)
    }
}
