package app.settings.coroutine

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.persistence.prefs.AppPreferences
import app.repository.AccountRepository
import app.repository.FirebaseManager
import app.repository.WebHookRepository
import com.fentadex.woocommerceapp.model.webhook.WebHook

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


    val _updateOrderState = MutableLiveData<NetworkResponse<WebHook>>()
    val updateOrderState: LiveData<NetworkResponse<WebHook>> = _updateOrderState

    /**
     * deleteAccountState, settingsState and notificationState share the NetworkResponse<WebHook>
     * type used by the order states.
     */
    val _deleteAccountState = MutableLiveData<NetworkResponse<WebHook>>()
    val deleteAccountState: LiveData<NetworkResponse<WebHook>> = _deleteAccountState


    val _settingsState = MutableLiveData<NetworkResponse<WebHook>>()
    val settingsState: LiveData<NetworkResponse<WebHook>> = _settingsState


    val _notificationState = MutableLiveData<NetworkResponse<WebHook>>()
    val notificationState: LiveData<NetworkResponse<WebHook>> = _notificationState
}
