/*
 * Gives Java callers static entry points to the package's top-level view, text, dialog, response,
 * coroutine and credential helpers: each member forwards its arguments unchanged to one extension
 * or function and returns its result. @JvmStatic makes the members static methods on ViewUtils,
 * and @JvmOverloads adds Java overloads that leave out trailing defaulted parameters, so Java gets
 * the same defaults as Kotlin. No state is kept, so the calls need no order.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.response.NetworkError
import api.response.NetworkResponse
import app.account.ConsumerData
import app.base.ui.sheet.DeleteItemDialog
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.model.db.Account
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The helpers of Views.kt, Text.kt, Ui.kt and Credentials.kt for callers that name them through this object,
 * the Java ones among them.
 */
object ViewUtils {
    /**
     * A null view is skipped by the safe call, so these five do nothing rather than throw; show
     * and hide set VISIBLE and GONE, while invisible keeps the view's space with INVISIBLE.
     */
    @JvmStatic fun show(view: View?) { view?.show() }
    @JvmStatic fun hide(view: View?) { view?.hide() }
    @JvmStatic fun invisible(view: View?) { view?.invisible() }
    @JvmStatic fun enable(view: View?) { view?.enable() }
    @JvmStatic fun disable(view: View?) { view?.disable() }
    /**
     * From Java, fadeIn(view) runs for 300 ms with no delay; fadeOut puts alpha back to 1 after
     * hiding the view, so a later show displays it opaque.
     */
    @JvmStatic @JvmOverloads fun fadeIn(view: View, duration: Long = 300L, startDelay: Long = 0L) = view.fadeIn(duration, startDelay)
    @JvmStatic @JvmOverloads fun fadeOut(view: View, duration: Long = 300L, startDelay: Long = 0L) = view.fadeOut(duration, startDelay)
    @JvmStatic fun startRefreshing(layout: SwipeRefreshLayout) = layout.startRefreshing()
    @JvmStatic fun stopRefreshing(layout: SwipeRefreshLayout) = layout.stopRefreshing()
    @JvmStatic fun setupRefresh(layout: SwipeRefreshLayout, action: () -> Unit) = layout.setupRefresh(action)
    @JvmStatic fun addSwipeAction(layout: SwipeLayout, action: () -> Unit) = layout.addSwipeAction(action)
    @JvmStatic fun startLoading(button: CircularProgressButton) = button.startLoading()
    @JvmStatic fun stopLoading(button: CircularProgressButton, context: Context) = button.stopLoading(context)
    @JvmStatic fun trimmedText(field: EditText): String = field.trimmedText()
    /**
     * Null or blank text gives the default, e.g. textOrDash(" ") returns "-".
     */
    @JvmStatic @JvmOverloads fun textOrDash(text: String?, default: String = "-"): String = text.textOrDash(default)
    @JvmStatic fun stripHtml(text: String?): String = text.stripHtml()
    @JvmStatic fun formatPrice(price: String?, priceHtml: String?): String = price.formatPrice(priceHtml)
    /**
     * Qualified with the package because, inside the object, the bare name resolves to this member
     * and would call itself. A null amount with currency "XYZ", which matches no Currency code,
     * gives "XYZ0".
     */
    @JvmStatic fun displayCurrency(amount: String?, currency: String?): String = app.util.displayCurrency(amount, currency)
    /**
     * Scales by the display density and truncates: 10 dp at density 2.625 is 26.25, returned as
     * 26.
     */
    @JvmStatic fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)
    @JvmStatic fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()
    @JvmStatic fun isTrue(value: Boolean?): Boolean = value.isTrue()
    @JvmStatic fun toYesNo(value: Boolean?): String = value.toYesNo()
    @JvmStatic fun locationOnScreen(view: View): Point = view.locationOnScreen()
    @JvmStatic fun isRtl(context: Context): Boolean = context.isRtl()
    @JvmStatic fun hideFabOnScroll(list: RecyclerView, fab: FloatingActionButton) = list.hideFabOnScroll(fab)
    @JvmStatic fun openUrl(activity: Activity, url: String) = app.util.openUrl(activity, url)
    @JvmStatic @JvmOverloads fun copyToClipboard(context: Context, text: String?, label: String = "text") =
        app.util.copyToClipboard(context, text, label)
    @JvmStatic fun toast(context: Context, message: String?) = context.toast(message)
    @JvmStatic fun toast(fragment: Fragment, message: String?) = fragment.toast(message)
    @JvmStatic fun retrySnackbar(activity: Activity, message: String, actionLabel: String, action: ((Snackbar) -> Unit)?) =
        activity.retrySnackbar(message, actionLabel, action)
    @JvmStatic @JvmOverloads fun showConfirmDialog(
        context: Context,
        cancelable: Boolean = false,
        lightTheme: Boolean = false,
        onShow: (() -> Unit)? = null,
        cancelListener: (() -> Unit)? = null,
        confirmListener: (() -> Unit)? = null
    ) = context.showConfirmDialog(cancelable, lightTheme, onShow, cancelListener, confirmListener)
    @JvmStatic fun createDeleteDialog(activity: AppCompatActivity, onYes: (DeleteItemDialog) -> Unit) =
        app.util.createDeleteDialog(activity, onYes)
    /**
     * A failure with neither onError nor onRetry shows a toast of the error's user message, or "An
     * error happened" when that is null. A success with a null body reaches onSuccess only when
     * handleNullData is true.
     */
    @JvmStatic @JvmOverloads fun <T> handleResponse(
        context: Context,
        response: NetworkResponse<T>,
        handleNullData: Boolean = false,
        onSuccess: (T) -> Unit = {},
        onError: ((NetworkError) -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        onSnackbar: ((Snackbar) -> Unit)? = null
    ) = context.handleResponse(response, handleNullData, onSuccess, onError, onRetry, onSnackbar)
    /**
     * Does nothing when the fragment has no activity, so a response that arrives after the
     * fragment is detached is dropped.
     */
    @JvmStatic @JvmOverloads fun <T> handleResponse(
        fragment: Fragment,
        response: NetworkResponse<T>,
        handleNullData: Boolean = false,
        onSuccess: (T) -> Unit = {},
        onError: ((NetworkError) -> Unit)? = null,
        onRetry: (() -> Unit)? = null,
        onSnackbar: ((Snackbar) -> Unit)? = null
    ) = fragment.handleResponse(response, handleNullData, onSuccess, onError, onRetry, onSnackbar)
    @JvmStatic fun launchInScope(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
        viewModel.launchInScope(block)
    /**
     * Suspends, so it must be called from a coroutine, such as one started by launchInScope; any
     * exception other than cancellation comes back as a failure with status -1 and user message
     * "Connection Error".
     */
    suspend fun <T> runRequest(block: suspend NetworkResponse<T>.() -> Unit): NetworkResponse<T> = app.util.runRequest(block)
    @JvmStatic fun getCredentials(account: Account?, context: Context): ConsumerData = account.getCredentials(context)
    @JvmStatic fun toDatabaseKey(value: String?, context: Context): String = value.toDatabaseKey(context)
    @JvmStatic fun getPushId(account: Account?, context: Context): String = account.getPushId(context)
    @JvmStatic fun getUid(account: Account?, context: Context): String = account.getUid(context)
    /**
     * These two take a non-null account, while the credential helpers above accept null.
     */
    @JvmStatic fun hasCreateOrderWebHook(account: Account): Boolean = account.hasCreateOrderWebHook()
    @JvmStatic fun hasUpdateOrderWebHook(account: Account): Boolean = account.hasUpdateOrderWebHook()
}
