/*
 * One-argument function that validates a sign-in text field: the selector chooses which of the
 * activity's checks runs on the given text (0 name, 1 email, 2 URL, 3 consumer key, 4 consumer
 * secret), and the check's result is returned unchanged.
 */
package unnamed;

import com.fentadex.woocommerceapp.ui.signin.SignInActivity;

public final class SignInTextLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public final int i;
  public final Object target;

  @Override
  public final Object invoke(Object o) {
    switch (this.i) {
      case 0:
        return SignInActivity.isNameValidFor((SignInActivity) this.target, (CharSequence) o);
      case 1:
        return SignInActivity.isEmailValidFor((SignInActivity) this.target, (CharSequence) o);
      case 2:
        return SignInActivity.isUrlValidFor((SignInActivity) this.target, (CharSequence) o);
      case 3:
        return SignInActivity.isConsumerKeyValidFor((SignInActivity) this.target, (CharSequence) o);
      case 4:
        return SignInActivity.isConsumerSecretValidFor((SignInActivity) this.target, (CharSequence) o);
      default:
        throw null;
    }
  }

  public SignInTextLambda(int i, Object target) {
    // Arity 1 matches invoke, which takes one argument.
    super(1);
    this.i = i;
    this.target = target;
  }
}
