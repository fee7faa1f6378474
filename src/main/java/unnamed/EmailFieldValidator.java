/*
 * Validates one field of the add-customer form and returns a Boolean chosen by variant. Variant 0
 * accepts a non-empty username, and variants 1 and 2 accept a non-empty email or billing email
 * that also passes the activity's isValidEmail. The argument must be a non-null CharSequence, but
 * its value is otherwise unused, because each case reads its field from the activity instead.
 */
package unnamed;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.ui.customer.AddCustomerActivity;

import app.di.ViewIds;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailFieldValidator extends Lambda implements Function1 {
    /**
     * Selects which field is checked: 0 username, 1 email, 2 billing email.
     */
    public final int variant;
    public final Object target;

    @Override
    public final Object invoke(Object object) {
        TextInputEditText textInputEditText;
        switch (variant) {
            case 0: {
                // Only null-checks the argument; the length test below uses the field's text, not
                // this value.
                Intrinsics.checkNotNullParameter((CharSequence)object, "it");
                textInputEditText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etUsername);
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "etUsername");
                // Length is measured on trimmedText's result, so the answer is true only when that
                // result has at least one character.
                return ViewUtils.trimmedText(textInputEditText).length() > 0;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((CharSequence)object, "it");
                textInputEditText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etEmail);
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "etEmail");
                // Empty text returns false before isValidEmail is called, so that method only ever
                // receives non-empty input.
                if (ViewUtils.trimmedText(textInputEditText).length() <= 0) return false;
                AddCustomerActivity addCustomerActivity = (AddCustomerActivity)target;
                // The same field is fetched again by the same id instead of reusing the earlier
                // reference.
                TextInputEditText emailText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etEmail);
                Intrinsics.checkNotNullExpressionValue(emailText, "etEmail");
                return addCustomerActivity.isValidEmail(ViewUtils.trimmedText(emailText));
            }
            case 2: {
                Intrinsics.checkNotNullParameter((CharSequence)object, "it");
                textInputEditText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etBiEmail);
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "etBiEmail");
                // Same rule as variant 1, applied to the billing email field.
                if (ViewUtils.trimmedText(textInputEditText).length() <= 0) return false;
                AddCustomerActivity addCustomerActivity = (AddCustomerActivity)target;
                TextInputEditText billingEmailText = (TextInputEditText)((AddCustomerActivity)target).findCachedView(ViewIds.etBiEmail);
                Intrinsics.checkNotNullExpressionValue(billingEmailText, "etBiEmail");
                return addCustomerActivity.isValidEmail(ViewUtils.trimmedText(billingEmailText));
            }
        }
        // A variant outside 0 to 2 throws NullPointerException, since throwing null raises one.
        throw null;
    }

    public EmailFieldValidator(int variant, Object target) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.variant = variant;
        this.target = target;
    }
}
