package app.di.ui

import android.view.View
import d1.m.a.b.a_2

/**
 * A click passes the dialog to action; with a null action the click does nothing.
 */
class DialogClickListener(private val dialog: a_2, action1: String, action2: String, private val action: ((a_2) -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        action?.invoke(dialog)
    }
}
