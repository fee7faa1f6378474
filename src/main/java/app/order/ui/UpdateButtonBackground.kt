package app.order.ui

import androidx.core.content.ContextCompat
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.order.StatusDialog as EditNoteSheet

/**
 * Callback that sets the shadow button drawable as the background of the
 * update button hosted by [EditNoteSheet].
 */
class UpdateButtonBackground(private val fragment: EditNoteSheet) : () -> Unit {

    /**
     * Swaps the button's background; does nothing while the fragment has no view.
     */
    override fun invoke() {
        // Kotlin skips the right-hand side when a safe call finds no view or button, so
        // requireContext only runs while attached.
        fragment.view?.findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.background =
            ContextCompat.getDrawable(
                fragment.requireContext(), R.drawable.sh_btn
            )
    }
}
