/*
 * Gives the QR sign-in screen its toolbar, the DecoratedBarcodeView scanner and a help Button.
 * Each is resolved by findViewById on the activity at every read and cast to its declared type.
 */
package kotlinx.android.synthetic.main.activity_qr_sign_in

import android.app.Activity
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.fentadex.woocommerceapp.R
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/* The views of activity_qr_sign_in that QRSignInActivity reads by name. */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.scanner: DecoratedBarcodeView get() = findViewById(R.id.scanner)
val Activity.btnHelp: Button get() = findViewById(R.id.btnHelp)
