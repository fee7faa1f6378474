package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.NetworkError
import api.response.NetworkResponse
import api.response.Response
import app.base.ui.sheet.DeleteItemDialog
import app.di.ui.DialogClickListener
import com.fentadex.woocommerceapp.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * Dialog, message, response and coroutine helpers shared by every screen. Each exists once, under the name here;
 * screens that call it under another name import it with an alias.
 */

fun Context.toast(message: String?) {
    Toast.makeText(this, message.orEmpty(), Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(message: String?) {
    requireContext().toast(message)
}

/** Opens [url] in the browser. */
fun openUrl(activity: Activity, url: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun copyToClipboard(context: Context, text: String?, label: String = "text") {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text.orEmpty()))
}

/**
 * A snackbar (not shown yet) whose action button, labelled [actionLabel], hands the snackbar to [action].
 */
fun View.retrySnackbar(message: String, actionLabel: String, action: ((Snackbar) -> Unit)?): Snackbar =
    Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE).also { snackbar ->
        snackbar.setAction(actionLabel, DialogClickListener(snackbar, message, actionLabel, action))
    }

fun Activity.retrySnackbar(message: String, actionLabel: String, action: ((Snackbar) -> Unit)?): Snackbar =
    findViewById<View>(android.R.id.content).retrySnackbar(message, actionLabel, action)

/**
 * Asks the user to confirm. [onShow] runs as the question appears, then [cancelListener] or [confirmListener]
 * with the answer; [cancelable] lets back or an outside touch close it as a "no".
 */
fun Context.showConfirmDialog(
    cancelable: Boolean = false,
    lightTheme: Boolean = false,
    onShow: (() -> Unit)? = null,
    cancelListener: (() -> Unit)? = null,
    confirmListener: (() -> Unit)? = null
) {
    onShow?.invoke()
    val theme = if (lightTheme) R.style.AlertDialogCustom else 0
    AlertDialog.Builder(this, theme)
        .setMessage(R.string.txt_dialog_confirm)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.txt_global_yes) { _, _ -> confirmListener?.invoke() }
        .setNegativeButton(R.string.txt_global_no) { _, _ -> cancelListener?.invoke() }
        .setOnCancelListener { cancelListener?.invoke() }
        .show()
}

/** The delete confirmation; [onYes] gets the dialog, to show progress and dismiss it. */
fun createDeleteDialog(activity: AppCompatActivity, onYes: (DeleteItemDialog) -> Unit): DeleteItemDialog =
    DeleteItemDialog().apply {
        onYesCallback = onYes
        onNoCallback = { it.dismiss() }
    }

/**
 * Hands a finished request to the screen: the data to [onSuccess] (also a null body when [handleNullData]); a
 * failure to [onError], or, without one, as a message. With [onRetry], a failure also offers a retry snackbar,
 * which [onSnackbar] receives before it is shown.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Context.handleResponse(
    response: NetworkResponse<T>,
    handleNullData: Boolean = false,
    onSuccess: (T) -> Unit = {},
    onError: ((NetworkError) -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    onSnackbar: ((Snackbar) -> Unit)? = null
) {
    when (val result = response.response) {
        is Response.Success -> if (result.data != null || handleNullData) onSuccess(result.data)
        is Response.Failure -> {
            val message = result.error.userMessage ?: "An error happened"
            if (onRetry != null && this is Activity) {
                retrySnackbar(message, getString(R.string.btn_snackbar_retry)) { onRetry() }
                    .also { onSnackbar?.invoke(it) }
                    .show()
            } else if (onError == null) {
                toast(message)
            }
            onError?.invoke(result.error)
        }
        is Response.Idle -> Unit
    }
}

fun <T> Fragment.handleResponse(
    response: NetworkResponse<T>,
    handleNullData: Boolean = false,
    onSuccess: (T) -> Unit = {},
    onError: ((NetworkError) -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    onSnackbar: ((Snackbar) -> Unit)? = null
) {
    val activity = activity ?: return
    activity.handleResponse(response, handleNullData, onSuccess, onError, onRetry, onSnackbar)
}

/** Runs [block] in the view model's scope. */
fun ViewModel.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

/**
 * Runs one request [block], which reports into the response it is run on, and returns that response. An
 * exception (no connection, a malformed body) becomes the response's failure.
 */
suspend fun <T> runRequest(block: suspend NetworkResponse<T>.() -> Unit): NetworkResponse<T> {
    val response = NetworkResponse<T>()
    try {
        block(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        response.setFailure(status = -1, error = e, message = e.message, userMessage = "Connection Error")
    }
    return response
}

/** Runs this request block as [runRequest] does. */
suspend fun <T> (suspend NetworkResponse<T>.() -> Unit).run(): NetworkResponse<T> = runRequest(this)
