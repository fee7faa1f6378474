/*
 * Toggles the loading state of the notification settings screen, owned by a
 * NotificationSettingsActivity. Mode 0 hides the avlSettings indicator. Mode 1 enables the
 * create-order switch and shows that indicator.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import app.common.ui.widget.ext.ViewUtils;
import app.di.ViewIds;

import com.wang.avi.AVLoadingIndicatorView;
import com.fentadex.woocommerceapp.ui.settings.NotificationSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsLoadingToggle extends Lambda implements Function0 {
   public final int mode;
   public final Object owner;

   public SettingsLoadingToggle(int mode, Object owner) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         // The indicator is required in both modes: checkNotNullExpressionValue throws
         // NullPointerException when the view is missing.
         AVLoadingIndicatorView indicator = (AVLoadingIndicatorView)((NotificationSettingsActivity)this.owner).findCachedView(ViewIds.avlSettings);
         Intrinsics.checkNotNullExpressionValue(indicator, "avlSettings");
         ViewUtils.hideIndicator(indicator);
         return Unit.INSTANCE;
      case 1:
         SwitchCompat switchView = (SwitchCompat)((NotificationSettingsActivity)this.owner).findCachedView(ViewIds.switchCreateOrder);
         // The switch, by contrast, is optional. A missing switch only skips the enabling step,
         // and the indicator is still shown.
         if (switchView != null) {
            ViewUtils.enableSwitch(switchView);
         }

         AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView)((NotificationSettingsActivity)this.owner).findCachedView(ViewIds.avlSettings);
         Intrinsics.checkNotNullExpressionValue(loadingIndicator, "avlSettings");
         ViewUtils.showIndicator(loadingIndicator);
         return Unit.INSTANCE;
      default:
         // Other modes throw NullPointerException.
         throw null;
      }
   }
}
