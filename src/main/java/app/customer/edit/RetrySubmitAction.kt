/*
 * Retries by running the dialog's whole submit path again, including the network check.
 */
package app.customer.edit

class RetrySubmitAction(private val host: ResultObserver<*>) : () -> Unit
{

    override fun invoke()
    {
        host.dialog.submitCustomer()
    }

}
