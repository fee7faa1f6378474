/*
 * A no-argument callback that calls the settings activity's deleteAccount.
 */
package app.settings.coroutine

class DeleteAccountAction(
    val holder: DeleteAccountStateObserver<*>
) : () -> Unit {

    override fun invoke() {
        holder.activity.deleteAccount()
    }
}
