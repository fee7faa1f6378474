/*
 * Shows three notification switches for the active account and writes changes back through the
 * view model. onCreate reads the account once, sets each switch from its flag, then attaches the
 * listeners. The create and update toggles go through runWithLoading with an action object, while
 * the sound toggle calls the view model directly. Results come back on four LiveData streams, each
 * handled by its own observer class that is given this activity.
 */
package com.fentadex.woocommerceapp.ui.settings

import android.os.Bundle
import app.base.ui.BaseActivity
import app.settings.coroutine.NotificationSettingsViewModel
import app.settings.coroutine.OrderCreateStateObserver
import app.settings.coroutine.OrderCreateStateObserverSecond
import app.settings.coroutine.OrderUpdateStateObserver
import app.settings.coroutine.OrderUpdateStateObserverSecond
import app.settings.coroutine.SetOrderCreateNotificationAction
import app.settings.coroutine.SetOrderUpdateNotificationAction
import app.util.isTrue as orFalse
import app.util.runWithLoading
import com.fentadex.woocommerceapp.R
import kotlinx.android.synthetic.main.activity_notification_settings.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationSettingsActivity :
    BaseActivity(R.layout.activity_notification_settings) {

    val viewModel: NotificationSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Settings", toolbar)

        // The account is read once here, and the sound listener below captures this same reference
        // for every later toggle.
        val account = viewModel.accountRepository.dao.getActiveAccountSync()

        // The switches are reached with ?., so a layout without one of them skips that switch's
        // setup instead of failing.
        switchCreateOrder?.apply {
            // isChecked is assigned before the listener is attached, so the initial value does not
            // trigger an update call.
            isChecked = account?.isCreateOrderNotificationEnabled.orFalse()
            setOnCheckedChangeListener { _, isChecked ->
                updateCreateOrderSetting(isChecked)
            }
        }

        switchUpdateOrder?.apply {
            isChecked = account?.isUpdateOrderNotificationEnabled.orFalse()
            setOnCheckedChangeListener { _, isChecked ->
                updateUpdateOrderSetting(isChecked)
            }
        }

        switchSound?.apply {
            isChecked = account?.isSoundEnabled.orFalse()
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateSoundSetting(account, isChecked)
            }
        }

        // observe binds each stream to this activity's lifecycle, so the observers receive values
        // only while the activity is active and are removed when it is destroyed.
        viewModel.createOrderState.observe(this, OrderCreateStateObserver(this))
        viewModel.createOrderOffState.observe(this, OrderCreateStateObserverSecond(this))
        viewModel.updateOrderState.observe(this, OrderUpdateStateObserver(this))
        viewModel.updateOrderOffState.observe(this, OrderUpdateStateObserverSecond(this))
    }

    /**
     * Updates new "create order" notification setting
     */
    fun updateCreateOrderSetting(isEnabled: Boolean) =
        runWithLoading(
            loadingView = { switchCreateOrder?.isEnabled = false },
            loadedView = { switchCreateOrder?.isEnabled = true },
            doWork = SetOrderCreateNotificationAction(this, isEnabled)
        )

    /**
     * Updates new "update order" notification setting
     */
    fun updateUpdateOrderSetting(isEnabled: Boolean) =
        runWithLoading(
            loadingView = { switchUpdateOrder?.isEnabled = false },
            loadedView = { switchUpdateOrder?.isEnabled = true },
            doWork = SetOrderUpdateNotificationAction(this, isEnabled)
        )
}
