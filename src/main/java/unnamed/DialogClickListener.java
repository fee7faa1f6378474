/*
 * Click handler for the email dialog whose selector chooses the action: 0 copies the dialog's
 * address to the clipboard and then dismisses, and 1 opens a mail app through an ACTION_SENDTO
 * intent with a mailto address. Other selectors throw a NullPointerException.
 */
package unnamed;

import app.util.ViewUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ui.sheet.EmailDialog;

public final class DialogClickListener implements View.OnClickListener {

  public final int i;
  public final Object target;

  @Override
  public final void onClick(View it) {
    if (this.i != 0) {
      if (this.i != 1) {
        throw null;
      }
      // Any failure, such as no activity handling the intent, is swallowed, and this branch leaves
      // the dialog open.
      try {
        EmailDialog emailDialog = ((EmailDialog) target);
        String uriString = "mailto:" + ((EmailDialog) target).email;
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        emailDialog.startActivity(intent);
      } catch (Exception e) {
        // errors are ignored
      }
      return;
    }
    try {
      EmailDialog emailDialog = ((EmailDialog) target);
      FragmentActivity act = emailDialog.requireActivity();
      EmailDialog dialog = ((EmailDialog) target);
      ViewUtils.copyToClipboard(act, dialog.email, null);
    } catch (Exception ex) {
      // errors are ignored, the dialog is closed anyway
    }
    ((EmailDialog) target).dismiss();
  }

  public DialogClickListener(int i, Object target) {
    this.i = i;
    this.target = target;
  }
}
