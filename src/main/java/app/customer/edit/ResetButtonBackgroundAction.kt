/*
 * Restores the sh_btn background on the dialog's submit button after its animation is reverted,
 * and does nothing when there is no button.
 */
package app.customer.edit

import androidx.core.content.ContextCompat
import com.fentadex.woocommerceapp.R

class ResetButtonBackgroundAction(private val baseDialog: BaseCustomerEditDialog) : () -> Unit
{

    override fun invoke()
    {
        baseDialog.submitButton?.let {
            val drawable = ContextCompat.getDrawable(baseDialog.requireContext(), R.drawable.sh_btn)
            it.background = drawable
        }
    }

}
