/*
 * Resets a loading button's background to the sh_btn drawable each time it is invoked as a
 * no-argument callback.
 */
package app.di.ui

import android.content.Context
import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R

class ButtonBackgroundSetter(private val button: CircularProgressButton, private val context: Context) : () -> Unit {
    override fun invoke() {
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.sh_btn))
    }
}
