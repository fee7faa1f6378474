package app.order.ui

import androidx.core.content.ContextCompat
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.order.NoteDialog

/** Puts the note sheet's add button back on its own background once its loading animation has reverted. */
class ButtonBackgroundUpdater(private val sheet: NoteDialog) : () -> Unit {
    override fun invoke() {
        sheet.getCachedView(ViewIds.btnAdd)?.background = ContextCompat.getDrawable(sheet.requireContext(), R.drawable.sh_btn)
    }
}
