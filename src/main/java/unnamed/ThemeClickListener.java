/*
 * Click handler for the theme settings screen that maps six selectors onto three theme modes, two
 * per mode, and applies the chosen mode to the target activity.
 */
package unnamed;

import android.view.View;

import app.settings.coroutine.ThemeMode;
import com.fentadex.woocommerceapp.ui.settings.ThemeSettingsActivity;

public final class ThemeClickListener implements View.OnClickListener {

  public final int i;
  public final Object target;

  @Override
  public final void onClick(View it) {
    int i = this.i;
    // Selectors 0 and 1 apply Auto, 2 and 3 Light, and 4 and 5 Dark; a negative value or one above
    // 5 throws a NullPointerException.
    if (i == 0) {
      ThemeSettingsActivity.applyTheme((ThemeSettingsActivity) this.target, ThemeMode.Auto);
      return;
    } else if (i == 1) {
      ThemeSettingsActivity.applyTheme((ThemeSettingsActivity) this.target, ThemeMode.Auto);
      return;
    } else if (i == 2) {
      ThemeSettingsActivity.applyTheme((ThemeSettingsActivity) this.target, ThemeMode.Light);
      return;
    } else if (i == 3) {
      ThemeSettingsActivity.applyTheme((ThemeSettingsActivity) this.target, ThemeMode.Light);
      return;
    } else if (i == 4) {
      ThemeSettingsActivity.applyTheme((ThemeSettingsActivity) this.target, ThemeMode.Dark);
      return;
    } else if (i != 5) {
      throw null;
    }
    ThemeSettingsActivity.applyTheme((ThemeSettingsActivity) this.target, ThemeMode.Dark);
  }

  public ThemeClickListener(int i, Object target) {
    this.i = i;
    this.target = target;
  }
}
