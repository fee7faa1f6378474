/*
 * Puts the sh_btn drawable back on the save button after its animation reverts; does nothing when
 * there is no button.
 */
package app.product.edit.sheet

import androidx.core.content.ContextCompat
import com.fentadex.woocommerceapp.R

class SaveButtonBackgroundAction(private val sheet: BaseEditBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.getSaveButton()?.background =
            ContextCompat.getDrawable(sheet.requireContext(), R.drawable.sh_btn)
    }
}
