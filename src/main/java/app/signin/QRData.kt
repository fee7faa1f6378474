package app.signin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Key and secret carried by a QR code. */
@Parcelize
data class QRData(val key: String?, val secret: String?) : Parcelable
