/*
 * Zero-argument function for the fingerprint screen: selector 0 starts biometric authentication
 * with a callback bound to the activity, and 1 starts the main screen and finishes this one, so
 * back navigation does not return here. Other values throw a NullPointerException.
 */
package unnamed;

import android.content.Intent;

import com.fentadex.woocommerceapp.ui.home.MainActivity;
import com.fentadex.woocommerceapp.ui.intro.FingerprintActivity;
import app.base.ui.BiometricAuthHelper;
import app.ui.intro.AuthSuccessHandler;

public final class FingerprintLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final int i;
  public final Object target;

  @Override
  public final Object invoke() {
    int i = this.i;
    if (i == 0) {
      // The auth service value is cast straight to the helper, so it must be present when selector
      // 0 runs.
      Object value = ((FingerprintActivity) this.target).authService.getValue();
      AuthSuccessHandler callback = new AuthSuccessHandler((FingerprintActivity) this.target);
      ((BiometricAuthHelper) value).authenticate(callback);
      return kotlin.Unit.INSTANCE;
    }
    if (i != 1) {
      throw null;
    }
    ((FingerprintActivity) this.target).startActivity(new Intent((FingerprintActivity) this.target, MainActivity.class), null);
    ((FingerprintActivity) this.target).finish();
    return kotlin.Unit.INSTANCE;
  }

  public FingerprintLambda(int i, Object target) {
    super(0);
    this.i = i;
    this.target = target;
  }
}
