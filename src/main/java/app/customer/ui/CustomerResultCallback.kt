/*
 * Runs when the delete dialog fires. It plays the dialog's intro animation, sets RESULT_OK at
 * once, and launches DeleteCustomerCoroutine in the view model's scope with the activity's
 * customer id.
 */
package app.customer.ui

import android.app.Activity
import app.base.ui.sheet.DeleteItemDialog
import app.util.launchInScope as launchCoroutine
import com.fentadex.woocommerceapp.ui.customer.CustomerActivity

class CustomerResultCallback(private val activity: CustomerActivity):(DeleteItemDialog) -> Unit {
    override fun invoke(dialog: DeleteItemDialog) {
        dialog.playIntroAnimation()
        activity.setResult(Activity.RESULT_OK)
        val viewModel = activity.viewModel
        val customerId = activity.customerId
        viewModel.launchCoroutine(DeleteCustomerCoroutine(viewModel, customerId))
    }

}
