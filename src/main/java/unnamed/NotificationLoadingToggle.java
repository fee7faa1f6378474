/*
 * Toggles the loading state of the notification settings screen. Variant 0 shows the settings
 * indicator, and variant 1 re-enables the update-order switch and hides the indicator again.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import com.wang.avi.AVLoadingIndicatorView;
import com.fentadex.woocommerceapp.ui.settings.NotificationSettingsActivity;

import app.di.ViewIds;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationLoadingToggle extends Lambda implements Function0 {
    public final int variant;
    public final Object target;

    @Override
    public final Object invoke() {
        int which = variant;
        if (which != 0) {
            if (which == 1) {
                SwitchCompat switchCompat = (SwitchCompat)((NotificationSettingsActivity)target).findCachedView(ViewIds.switchUpdateOrder);
                if (switchCompat != null) {
                    // Only variant 1 touches the switch, and a missing switch is skipped without
                    // error.
                    ViewUtils.enable(switchCompat);
                }
                AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView)((NotificationSettingsActivity)target).findCachedView(ViewIds.avlSettings);
                // Unlike the switch, the indicator must exist: a null lookup throws
                // NullPointerException naming avlSettings.
                Intrinsics.checkNotNullExpressionValue(aVLoadingIndicatorView, "avlSettings");
                ViewUtils.invisible(aVLoadingIndicatorView);
                return Unit.INSTANCE;
            }
            // Variants other than 0 and 1 throw NullPointerException, since throwing null raises
            // one.
            throw null;
        }
        AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView)((NotificationSettingsActivity)target).findCachedView(ViewIds.avlSettings);
        // The same non-null requirement as in variant 1 applies before showing the indicator.
        Intrinsics.checkNotNullExpressionValue(aVLoadingIndicatorView, "avlSettings");
        ViewUtils.show(aVLoadingIndicatorView);
        return Unit.INSTANCE;
    }

    public NotificationLoadingToggle(int variant, Object target) {
        // Arity 0 for a no-argument invoke.
        super(0);
        this.variant = variant;
        this.target = target;
    }
}
