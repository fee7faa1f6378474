/*
 * Click actions for a PhoneDialog that holds a phone number. Id 0 copies the number to the
 * clipboard and closes the dialog, and id 1 opens the dialer with it. Both swallow any exception
 * from their work, so a failure leaves no trace.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.ViewUtils;
import app.base.ui.sheet.PhoneDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CallClickListener implements View.OnClickListener {
    public final int id;
    public final Object dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                try {
                    PhoneDialog phoneDialog = (PhoneDialog) this.dialog;
                    FragmentActivity requireActivity = phoneDialog.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    // Errors from requireActivity, the null check and the copy are all caught, so
                    // the dismiss below still runs.
                    try {
                        ViewUtils.copyToClipboard(requireActivity, ((PhoneDialog) this.dialog).phone);
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
                ((PhoneDialog) this.dialog).dismiss();
                return;
            case 1:
                try {
                    PhoneDialog phoneDialog2 = (PhoneDialog) this.dialog;
                    try {
                        // A number such as 555 becomes the URI tel:555; ACTION_DIAL only fills in
                        // the dialer and does not place the call.
                        Uri parse = Uri.parse("tel:" + ((PhoneDialog) this.dialog).phone);
                        phoneDialog2.startActivity(new Intent("android.intent.action.DIAL", parse));
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
                // Unlike id 0, this leaves the dialog open after dialing.
                return;
            default:
                throw null;
        }
    }

    public CallClickListener(int i, Object obj) {
        this.id = i;
        this.dialog = obj;
    }
}
