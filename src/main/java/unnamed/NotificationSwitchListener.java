/*
 * Handles checked-state changes on the notification settings screen, chosen by kind. Kinds 0 and 1
 * disable the create-order or update-order switch and pass the new state to the activity's
 * matching update method. Kind 2 launches a coroutine on the screen's view model that applies the
 * sound setting. The target must be a NotificationSettingsActivity.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.fentadex.woocommerceapp.ui.settings.NotificationSettingsActivity;

import app.di.ViewIds;
import app.settings.coroutine.NotificationSettingsViewModel;
import app.settings.coroutine.ToggleSoundCoroutine;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean x) {
        switch(this.kind) {
            case 0:
                SwitchCompat switchCreateOrder = (SwitchCompat)(((NotificationSettingsActivity)this.target).findCachedView(ViewIds.switchCreateOrder));
                Intrinsics.checkNotNullExpressionValue(switchCreateOrder, "switchCreateOrder");
                // Disabling the switch first keeps the user from flipping it again while this
                // change is being handled; nothing in this class enables it again.
                ViewUtils.disable(switchCreateOrder);
                // x is the switch's new checked state, passed through unchanged.
                NotificationSettingsActivity.updateCreateOrderSetting((NotificationSettingsActivity)this.target, x);
                return;
            case 1:
                SwitchCompat switchUpdateOrder = (SwitchCompat)(((NotificationSettingsActivity)this.target).findCachedView(ViewIds.switchUpdateOrder));
                Intrinsics.checkNotNullExpressionValue(switchUpdateOrder, "switchUpdateOrder");
                ViewUtils.disable(switchUpdateOrder);
                NotificationSettingsActivity.updateUpdateOrderSetting((NotificationSettingsActivity)this.target, x);
                return;
            case 2:
                // The view model is fetched from the activity on each change; a null result ends
                // in a NullPointerException.
                NotificationSettingsViewModel viewModel = NotificationSettingsActivity.viewModelOf((NotificationSettingsActivity)this.target);
                if(viewModel == null) {
                    throw null;
                }

                // The sound switch is not disabled; the new state x goes straight to the
                // coroutine, launched in the view model's scope with null as the second argument.
                ViewUtils.launchInScope(viewModel, null, new ToggleSoundCoroutine(viewModel, x, null));
                return;

            // Kinds outside 0 to 2 throw a NullPointerException.
            default: throw null;

        }
    }

    /**
     * id picks the branch, activity becomes the target, and extra is stored alongside them.
     */
    public NotificationSwitchListener(int id, Object activity, Object extra) {
        super();
        this.kind = id;
        this.target = activity;
        this.extra = extra;
    }
}
