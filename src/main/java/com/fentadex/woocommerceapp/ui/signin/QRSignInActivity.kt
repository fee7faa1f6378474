/*
 * Scans a QR code with the camera to get a key and secret pair, and hands that pair back to the
 * calling screen as an activity result. onCreate starts the scanner at once if camera permission
 * is already held. Otherwise it requests permission with code 45, and the result either starts
 * scanning or closes the screen. Each decoded barcode pauses the view and goes to
 * handleScanResult, which finishes with RESULT_OK or resumes scanning and shows a toast. onResume
 * and onPause keep the camera in step with the activity lifecycle.
 */
package com.fentadex.woocommerceapp.ui.signin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.camera.CameraSettings
import com.fentadex.woocommerceapp.R

import app.base.ui.BaseActivity
import app.signin.HowToUseClickListener
import app.signin.QRData
import app.util.ViewUtils
import kotlinx.android.synthetic.main.activity_qr_sign_in.*

class QRSignInActivity : BaseActivity(R.layout.activity_qr_sign_in) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Scan QR code", toolbar)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startScanner()
        } else {
            // Scanning is not started here; it starts from onRequestPermissionsResult, which
            // checks the same code 45.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 45)
        }

        scanner.setStatusText("")
        btnHelp.setOnClickListener(HowToUseClickListener(this))
    }

    fun startScanner() {
        scanner.cameraSettings.isAutoFocusEnabled = true
        scanner.cameraSettings.focusMode = CameraSettings.FocusMode.CONTINUOUS

        ViewUtils.show(scanner)
        try {
            // Decoding keeps running until the view is paused; if the camera setup throws, the
            // screen shows a toast and closes.
            scanner.decodeContinuous(QRSignInActivity.ScanCallback(scanner, this))
        } catch (e: Exception) {
            ViewUtils.toast(this, "QR scanner is not compatible with this device")
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A cancelled request can give an empty array, so getOrNull returns null, the comparison
        // is false and the activity finishes.
        val isCameraPermissionGranted = grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED
        if (requestCode == 45 && grantResults.isNotEmpty() && isCameraPermissionGranted) {
            startScanner()
        } else {
            finish()
        }
    }

    class ScanCallback(
        private val view: DecoratedBarcodeView,
        private val activity: QRSignInActivity
    ) : BarcodeCallback {

        override fun barcodeResult(result: BarcodeResult) {
            // Pausing first stops another result from arriving while this one is handled; invalid
            // input resumes it.
            view.pause()

            handleScanResult(activity, result.text)
        }

    }

    override fun onResume() {
        super.onResume()
        scanner.resume()
    }

    override fun onPause() {
        super.onPause()
        scanner.pause()
    }

    companion object {
        fun handleScanResult(activity: QRSignInActivity, result: String) {

            val errorToast = Toast.makeText(
                activity,
                activity.getString(R.string.txt_toast_qr_invalid),
                Toast.LENGTH_SHORT
            )
            try {
                // QR payload is "<consumer key>|<consumer secret>"
                val data = result.split("|")
                // Text without "|" gives one part, so data[1] throws and the catch handles it;
                // parts after the second are ignored, e.g. "ck_a|cs_b|x" yields ck_a and cs_b.
                val qrData = QRData(data[0], data[1])
                with(qrData) {
                    // A null key or secret makes the safe call null, which is not true, so it is
                    // rejected.
                    if (key?.startsWith("ck_") == true && secret?.startsWith("cs_") == true) {
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                // The caller reads the pair back under the "ExtraQrData" key.
                                putExtra("ExtraQrData", qrData)
                            }
                        )
                        activity.finish()
                    } else {
                        activity.scanner.resume()
                        errorToast.show()
                    }
                }
            } catch (exception: Exception) {
                activity.scanner.resume()
                errorToast.show()
                // A RuntimeException whose message holds the scanned text is logged without
                // crashing.
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("Invalid QR: $result"))
            }
        }
    }
}
