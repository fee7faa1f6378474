package app.settings.coroutine

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.account.dao.AccountDao
import app.persistence.prefs.AppPreferences
import app.repository.AccountRepository
import app.repository.FirebaseManager
import app.repository.WebHookRepository
import app.util.launchInScope
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.webhook.WebHook

/** The name the settings coroutines give this view model. */
typealias SettingsViewModel = NotificationSettingsViewModel

/** The active account, or null (the name the settings coroutines use). */
internal suspend fun AccountDao.awaitFirstOrNull(): Account? = getActiveAccount()

/**
 * context and firebaseManager are plain constructor parameters, not properties, so this ViewModel
 * keeps no reference to them after construction.
 */
class NotificationSettingsViewModel(
        context: Context,
        val accountRepository: AccountRepository,
        val sharedStorage: AppPreferences,
        val webHookRepository: WebHookRepository,
        firebaseManager: FirebaseManager) : ViewModel() {


    /**
     * Each underscore field is the writable side and the matching LiveData is the same object
     * typed read-only; observers watch the read-only one.
     */
    val _createOrderState = MutableLiveData<NetworkResponse<WebHook>>()
    val createOrderState: LiveData<NetworkResponse<WebHook>> = _createOrderState


    val _createOrderOffState = MutableLiveData<NetworkResponse<WebHook>>()
    val createOrderOffState: LiveData<NetworkResponse<WebHook>> = _createOrderOffState

    /**
     * updateOrderState, updateOrderOffState and notificationState share the NetworkResponse<WebHook>
     * type used by the order states.
     */
    val _updateOrderState = MutableLiveData<NetworkResponse<WebHook>>()
    val updateOrderState: LiveData<NetworkResponse<WebHook>> = _updateOrderState


    val _updateOrderOffState = MutableLiveData<NetworkResponse<WebHook>>()
    val updateOrderOffState: LiveData<NetworkResponse<WebHook>> = _updateOrderOffState


    val _notificationState = MutableLiveData<NetworkResponse<WebHook>>()
    val notificationState: LiveData<NetworkResponse<WebHook>> = _notificationState

    /** The writable states under the names the settings coroutines use. */
    val mutableUpdateOrderState get() = _updateOrderState
    val mutableUpdateOrderOffState get() = _updateOrderOffState
    val mutableNotificationState get() = _notificationState

    /** Turns the notification sound on or off; the coroutine reads the stored account itself. */
    fun updateSoundSetting(account: Account?, enabled: Boolean) =
        launchInScope { ToggleSoundCoroutine(this@NotificationSettingsViewModel, enabled).run() }

    /** The stored theme; Auto when the stored id matches no mode. */
    fun getTheme(): ThemeMode = ThemeMode.values().find { it.value == sharedStorage.themeId } ?: ThemeMode.Auto

    /** Stores the theme, which MyApplication applies at the next start. */
    fun setTheme(theme: ThemeMode) {
        sharedStorage.themeId = theme.value
    }

    /** Removes the active shop from the device: its webhooks, then the account (failures go to notificationState). */
    fun deleteAccount() = launchInScope { TerminateAccountCoroutine(this@NotificationSettingsViewModel).run() }
}
