package unnamed;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity;

import app.di.ViewIds;
import d1.i.a.c.d0.g;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Field validators for AddCustomerActivity. Each case reads the text from its own view, not from
 * the argument it receives.
 */
public final class EmailFieldValidator extends Lambda implements Function1 {
    public final int variant;
    public final Object target;

    @Override
    public final Object invoke(Object object) {
        TextInputEditText textInputEditText;
        switch (variant) {
            case 0: {
                Intrinsics.e((CharSequence)object, "it");
                textInputEditText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etUsername);
                Intrinsics.d(textInputEditText, "etUsername");
                // The username is valid whenever it is non-empty. No format check is applied.
                return g.J2(textInputEditText).length() > 0;
            }
            case 1: {
                Intrinsics.e((CharSequence)object, "it");
                textInputEditText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etEmail);
                Intrinsics.d(textInputEditText, "etEmail");
                // Empty email text is rejected first, so isValidEmail is only ever called with
                // non-empty text.
                if (g.J2(textInputEditText).length() <= 0) return false;
                AddCustomerActivity addCustomerActivity = (AddCustomerActivity)target;
                TextInputEditText emailText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etEmail);
                Intrinsics.d(emailText, "etEmail");
                return addCustomerActivity.isValidEmail(g.J2(emailText));
            }
            case 2: {
                Intrinsics.e((CharSequence)object, "it");
                textInputEditText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etBiEmail);
                Intrinsics.d(textInputEditText, "etBiEmail");
                // The billing email field etBiEmail follows the same rule: it must be non-empty
                // and pass isValidEmail.
                if (g.J2(textInputEditText).length() <= 0) return false;
                AddCustomerActivity addCustomerActivity = (AddCustomerActivity)target;
                TextInputEditText billingEmailText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etBiEmail);
                Intrinsics.d(billingEmailText, "etBiEmail");
                return addCustomerActivity.isValidEmail(g.J2(billingEmailText));
            }
        }
        // Any variant other than 0, 1 or 2 throws NullPointerException.
        throw null;
    }

    public EmailFieldValidator(int variant, Object target) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.variant = variant;
        this.target = target;
    }
}
