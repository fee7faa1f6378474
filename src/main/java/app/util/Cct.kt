package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.response.NetworkError
import api.response.NetworkResponse
import app.base.ui.GeneralDataSource
import app.base.ui.PagedMultiViewAdapter
import app.base.ui.sheet.DeleteItemDialog
import app.billing.BillingManager
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

/*
 * The helpers of Ui.kt and Views.kt under the names and in the shapes the coupon, category and tag screens call
 * them. Their actions may be the screens' decompiled Java lambdas (unnamed.*), untyped Function0s whose results
 * are ignored.
 */

private fun Function0<*>?.asAction(): (() -> Unit)? = this?.let { { it.invoke(); Unit } }

/** [showConfirmDialog] with untyped actions: [onShow] as it appears, then [cancelListener] or [confirmListener]. */
@JvmName("showConfirmDialogWithActions")
fun Context.showConfirmDialog(
    cancelable: Boolean = false,
    lightTheme: Boolean = false,
    onShow: Function0<*>? = null,
    cancelListener: Function0<*>? = null,
    confirmListener: Function0<*>? = null
) = showConfirmDialog(cancelable, lightTheme, onShow.asAction(), cancelListener.asAction(), confirmListener.asAction())

/**
 * The same question through the ViewUtils object, for untyped actions (also imported as showDialog and
 * showActionSheet): the actions run in order as it shows, on no and on yes.
 */
fun ViewUtils.showActionsDialog(
    context: Context,
    cancelable: Boolean = false,
    lightTheme: Boolean = false,
    onShow: Function0<*>? = null,
    cancelListener: Function0<*>? = null,
    confirmListener: Function0<*>? = null
) = context.showConfirmDialog(cancelable, lightTheme, onShow, cancelListener, confirmListener)

/** The question with [positiveAction] on yes and [negativeAction] on no (or back, when [isCancelable]). */
@Suppress("UNUSED_PARAMETER")
fun ViewUtils.showDialog(
    activity: Context,
    isEventLog: Boolean,
    isCancelable: Boolean,
    message: String?,
    positiveAction: Function0<*>?,
    negativeAction: Function0<*>?
) = activity.showConfirmDialog(isCancelable, false, null, negativeAction, positiveAction)

/** The question; the edit-coupon sheet names its three actions [onSave], [onReset], [onCancel]: as it shows, on no, on yes. */
fun ViewUtils.showActions(activity: Context, onSave: Function0<*>?, onReset: Function0<*>?, onCancel: Function0<*>?) =
    activity.showConfirmDialog(false, false, onSave, onReset, onCancel)

/** The question with [option1Action] as it appears, [option2Action] on no and [option3Action] on yes. */
fun Context.showChoiceDialog(
    cancelable: Boolean = false,
    lightTheme: Boolean = false,
    option1Action: Function0<*>? = null,
    option2Action: Function0<*>? = null,
    option3Action: Function0<*>? = null
) = showConfirmDialog(cancelable, lightTheme, option1Action, option2Action, option3Action)

/** The question with [onError] as it appears, [onCancel] on no and [onReady] on yes (the tag screens' names). */
fun Context.addObservers(onError: Function0<*>? = null, onCancel: Function0<*>? = null, onReady: Function0<*>? = null) =
    showConfirmDialog(false, false, onError, onCancel, onReady)

/** The question with [onConfirm] on yes, [onCancel] on no and [onDismiss] when it is closed with back. */
fun Context.showWarningDialog(onConfirm: () -> Unit = {}, onCancel: () -> Unit = {}, onDismiss: () -> Unit = {}) =
    showSaveDialog(onConfirm, onCancel, onDismiss)

/** The question with [onSave] on yes, [onCancel] on no and [onDismiss] when it is closed with back. */
fun Context.showSaveDialog(onSave: () -> Unit = {}, onCancel: () -> Unit = {}, onDismiss: () -> Unit = {}) {
    AlertDialog.Builder(this)
        .setMessage(R.string.txt_dialog_confirm)
        .setPositiveButton(R.string.txt_global_yes) { _, _ -> onSave() }
        .setNegativeButton(R.string.txt_global_no) { _, _ -> onCancel() }
        .setOnCancelListener { onDismiss() }
        .show()
}

/** The delete confirmation under the category and tag screens' names; [onYes] gets the dialog. */
fun AppCompatActivity.createPresenter(onYes: (DeleteItemDialog) -> Unit) = createDeleteDialog(this, onYes)

fun AppCompatActivity.buildDeleteDialog(onYes: (DeleteItemDialog) -> Unit) = createDeleteDialog(this, onYes)

/** Shows the sheet or dialog over [activity]. */
fun DialogFragment.show(activity: FragmentActivity) = show(activity.supportFragmentManager, null)

/**
 * [handleResponse] under the parameter names of the category screens: [successFunc] gets the data (typed by the
 * caller), [errorFunc] the failure, [networkOffButton] retries. [activity] is the screen or the sheet.
 */
@Suppress("UNCHECKED_CAST")
fun ViewUtils.handleResponse(
    activity: Any,
    response: NetworkResponse<*>,
    handleResultWhenDataIsNull: Boolean = false,
    successFunc: Function1<*, Unit>? = null,
    errorFunc: Function1<NetworkError, Unit>? = null,
    networkOffButton: Function0<Unit>? = null
) {
    val onSuccess = (successFunc as Function1<Any?, Unit>?) ?: {}
    val result = response as NetworkResponse<Any?>
    when (activity) {
        is Fragment -> activity.handleResponse(result, handleResultWhenDataIsNull, onSuccess, errorFunc, networkOffButton)
        else -> (activity as Context).handleResponse(result, handleResultWhenDataIsNull, onSuccess, errorFunc, networkOffButton)
    }
}

/** [handleResponse] under the parameter names of the tag screens; [A] is the screen or sheet type. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
@JvmName("handleTagResponse")
fun <T, A : Any> ViewUtils.handleResponse(
    activity: A,
    response: NetworkResponse<out T?>,
    forceUpdate: Boolean = false,
    success: Function1<*, Unit>? = null,
    error: Function1<*, Unit>? = null,
    retry: Function0<Unit>? = null
) = handleResponse(activity, response, handleResultWhenDataIsNull = false, successFunc = success,
    errorFunc = error as Function1<NetworkError, Unit>?, networkOffButton = retry)

/** [handleResponse] as the tag screens call it on themselves: [actionOnSuccess] gets the data, [action] retries. */
fun <T> Context.handleResponse(response: NetworkResponse<T>, actionOnSuccess: (T) -> Unit, action: () -> Unit) =
    handleResponse(response, false, actionOnSuccess, null, action)

fun <T> Fragment.handleResponse(response: NetworkResponse<T>, actionOnSuccess: (T) -> Unit, action: () -> Unit) =
    handleResponse(response, false, actionOnSuccess, null, action)

/** [handleResponse] as the coupon forms call it: [onResult] gets the data, [onRequestValidation] retries. */
fun <T> Context.handleResult(response: NetworkResponse<T>, onResult: (T) -> Unit, onRequestValidation: () -> Unit) =
    handleResponse(response, false, onResult, null, onRequestValidation)

fun <T> Fragment.handleResult(response: NetworkResponse<T>, onResult: (T) -> Unit, onRequestValidation: () -> Unit) =
    handleResponse(response, false, onResult, null, onRequestValidation)

/** A request block run as [runRequest] runs it (the screens' names). */
suspend fun <T> ViewUtils.runSuspend(block: suspend NetworkResponse<T>.() -> Unit): NetworkResponse<T> = runRequest(block)

suspend fun <T> ViewUtils.executeRequest(block: suspend NetworkResponse<T>.() -> Unit): NetworkResponse<T> = runRequest(block)

/** The paging source of the category and tag lists: its pages come from [repositoryMethod] (page, page size). */
typealias GeneralPagingSource<T> = GeneralDataSource<T>

@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T : Any> GeneralPagingSource(
    mutableLiveData: MutableLiveData<NetworkResponse<List<T>>>,
    repositoryMethod: suspend (Int, Int) -> Any?
) = GeneralDataSource(mutableLiveData) { page, size -> repositoryMethod(page, size) as NetworkResponse<List<T>> }

/** The paged list's adapter with its loading footer (the list screens' names for addLoadStateFooter). */
fun PagedMultiViewAdapter<*, *>.create() = addLoadStateFooter()

fun PagedMultiViewAdapter<*, *>.withLoadingFooter() = addLoadStateFooter()

/** The button back from its loading state (the screens' names for [stopLoading]). */
fun CircularProgressButton.revertAnimation(context: Context) = stopLoading(context)

fun ViewUtils.resetButton(button: CircularProgressButton, context: Context) = button.stopLoading(context)

/** [attachValidator] under the coupon forms' names. */
fun EditText.addInputValidator(layout: TextInputLayout, isValid: (String) -> Boolean) = attachValidator(layout, isValid)

fun EditText.validateWith(layout: TextInputLayout, isValid: (String) -> Boolean) = attachValidator(layout, isValid)

/** View helpers under the list screens' names. */
fun ViewUtils.hideView(view: View?) = hide(view)

fun ViewUtils.showView(view: View?) = show(view)

fun ViewUtils.hideRefresh(layout: SwipeRefreshLayout) = layout.stopRefreshing()

fun ViewUtils.attachFab(list: RecyclerView, fab: FloatingActionButton) = list.hideFabOnScroll(fab)

fun isNetworkAvailable(context: Context) = context.isNetworkAvailable()

/** A retry snackbar (not shown yet) whose [action] runs on the snackbar. */
fun ViewUtils.showRetrySnackbar(activity: Activity, message: String, actionLabel: String, action: Snackbar.() -> Unit) =
    activity.retrySnackbar(message, actionLabel) { it.action() }

fun showSnackbar(activity: Activity, message: String, actionLabel: String, action: Snackbar.() -> Unit) =
    activity.retrySnackbar(message, actionLabel) { it.action() }

/** [textOrDash] under the screens' names. */
fun ViewUtils.cleanText(text: String?, default: String = "-") = text.textOrDash(default)

/** The text of an HTML fragment, or [default] when there is none. */
fun ViewUtils.stripMarkup(text: String?, default: String = "-") = text.stripMarkup(default)

fun ViewUtils.showToast(context: Context, message: String?) = context.toast(message)

/** [BillingManager.runIfPremium] under the coupon and tag screens' names. */
fun BillingManager.runIfAllowed(activity: Activity, feature: () -> Unit) = runIfPremium(activity, feature)

fun BillingManager.checkTagLimit(activity: Activity, feature: () -> Unit) = runIfPremium(activity, feature)
