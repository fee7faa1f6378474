/*
 * Signs a user in to a shop. Five text fields are paired by index with a check and an error
 * message; watchers re-check them as the user types, and the sign-in click checks them all at
 * once. Once every field passes and the network is up, a progress sheet opens and
 * GetAccountCoroutine runs in the view model's scope. A QR result fills in only the key and
 * secret. The answer to the fingerprint question is stored, and then MainActivity opens in a fresh
 * task.
 */
package com.fentadex.woocommerceapp.ui.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.LiveData
import api.response.NetworkResponse
import app.base.ui.BaseActivity
import app.base.ui.BiometricAuthHelper
import app.base.ui.sheet.PhotoSourceDialog
import app.di.ViewIds
import app.di.ui.InputValidationWatcher
import app.persistence.prefs.AppPreferences
import app.signin.GetAccountCoroutine
import app.signin.LoadTokenCoroutine
import app.signin.QRData
import app.signin.ResponseObserver
import app.signin.SignInViewModel
import app.util.isNetworkAvailable
import app.util.isValidEmail
import app.util.launchInScope
import app.util.toast
import app.util.trimmedText
import com.airbnb.lottie.LottieAnimationView
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.ui.home.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.SignInClickListener
import unnamed.SignInTextLambda

/**
 * Signs in to a shop with a name, an email, the shop's URL and its REST API consumer key and secret, typed in or
 * scanned from a QR code (QRSignInActivity, request code 58). A working key opens MainActivity, after offering the
 * fingerprint lock where the device has one.
 */
class SignInActivity : BaseActivity(R.layout.activity_sign_in), PhotoSourceDialog.PhotoSourceListener {

    val viewModel: SignInViewModel by viewModel()
    /**
     * inject returns a Lazy, so the helper is built on the first read of .value, which happens in
     * onCreate.
     */
    val sessionManager = inject<BiometricAuthHelper>()

    /** The progress sheet shown while the shop is checked. */
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Found inside the progress sheet by showProgress; it is null until then.
     */
    var loginAnimation: LottieAnimationView? = null

    /**
     * Order is a contract: index i goes to SignInTextLambda(i), to checks[i] and messages[i] in
     * signIn, and to the name, email, url, key, secret destructuring there. Reordering or
     * inserting a field breaks all of them.
     */
    private val fields = listOf(
        ViewIds.til_name_sign_in to ViewIds.tiet_name_sign_in,
        ViewIds.til_email_sign_in to ViewIds.tiet_email_sign_in,
        ViewIds.til_url_sign_in to ViewIds.tiet_url_sign_in,
        ViewIds.til_consumer_key_sign_in to ViewIds.tiet_consumer_key_sign_in,
        ViewIds.til_consumer_secret_sign_in to ViewIds.tiet_consumer_secret_sign_in
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        sessionManager.value.initialize(this)
        // The cast is unchecked: it only changes the generic type, and nothing is verified at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        (viewModel.reviews as LiveData<NetworkResponse<List<Any>>>).observe(this, ResponseObserver(this))
        viewModel.launchInScope { LoadTokenCoroutine(viewModel)() }

        findViewById<Button>(ViewIds.btn_sign_in_sign_in).setOnClickListener(SignInClickListener(0, this))
        findViewById<Button>(ViewIds.btnQrLogin).setOnClickListener(SignInClickListener(2, this))
        findViewById<ImageView>(ViewIds.iv_info_sign_in).setOnClickListener(SignInClickListener(3, this))
        // A field's error goes away as soon as its text passes its check.
        fields.forEachIndexed { index, (layoutId, fieldId) ->
            val check = SignInTextLambda(index, this)
            // The lambda's untyped result is cast to Boolean; any other result type would throw
            // ClassCastException.
            findViewById<TextInputEditText>(fieldId).addTextChangedListener(
                InputValidationWatcher({ check.invoke(it) as Boolean }, findViewById<TextInputLayout>(layoutId))
            )
        }
    }

    fun isNameValidFor(text: CharSequence?): Boolean = !text.isNullOrBlank()

    fun isEmailValidFor(text: CharSequence?): Boolean = text.isValidEmail()

    /**
     * Both parts must hold after trimming. WEB_URL also accepts a bare host, so the prefix test
     * requires a scheme, and since startsWith is case-sensitive, an upper-case scheme fails.
     */
    fun isUrlValidFor(text: CharSequence?): Boolean = Patterns.WEB_URL.matcher(text?.trim() ?: "").matches() &&
        (text?.trim()?.startsWith("http://") == true || text?.trim()?.startsWith("https://") == true)

    /**
     * Only the prefix is checked, so the text ck_ on its own already passes.
     */
    fun isConsumerKeyValidFor(text: CharSequence?): Boolean = text?.trim()?.startsWith("ck_") == true

    fun isConsumerSecretValidFor(text: CharSequence?): Boolean = text?.trim()?.startsWith("cs_") == true

    private fun textOf(fieldId: Int) = findViewById<TextInputEditText>(fieldId).trimmedText()

    /** Checks every field, showing each one's own message, then checks the shop and its key. */
    fun signIn() {
        val checks = listOf(::isNameValidFor, ::isEmailValidFor, ::isUrlValidFor, ::isConsumerKeyValidFor, ::isConsumerSecretValidFor)
        val messages = listOf(
            R.string.error_sign_in_name, R.string.error_sign_in_email, R.string.error_sign_in_url,
            R.string.error_sign_in_consumer_key, R.string.error_sign_in_consumer_secret
        )
        var valid = true
        // The loop does not stop at the first failure, so every bad field shows its message at
        // once. For example, an empty name and a key without ck_ both get errors while the other
        // three are cleared.
        fields.forEachIndexed { index, (layoutId, fieldId) ->
            val layout = findViewById<TextInputLayout>(layoutId)
            if (checks[index](textOf(fieldId))) {
                layout.isErrorEnabled = false
            } else {
                layout.error = getString(messages[index])
                valid = false
            }
        }
        if (!valid) return
        // Runs only after the fields pass, so a user who is offline sees field errors first.
        if (!isNetworkAvailable()) {
            toast(getString(R.string.error_internet_not_available))
            return
        }
        showProgress()
        // List destructuring supports up to five components, exactly the five fields.
        // GetAccountCoroutine takes them in a different order: url, key, secret, name, email.
        val (name, email, url, key, secret) = fields.map { textOf(it.second) }
        viewModel.launchInScope { GetAccountCoroutine(viewModel, url, key, secret, name, email)() }
    }

    private fun showProgress() {
        bottomSheetDialog = BottomSheetDialog(this).apply {
            setContentView(R.layout.bottom_sheet_sign_in)
            setCancelable(false)
            // Inside apply, findViewById is the dialog's, so the animation is looked up in the
            // sheet's layout after setContentView.
            loginAnimation = findViewById(ViewIds.av_active_login_sign_in)
            show()
        }
    }

    /** Opens the page where a new user learns how to get a shop's REST API key. */
    fun openSignUp() {
        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://shop-app.example/how-to-use/")))
    }

    fun openMainScreen() {
        // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so Back from
        // MainActivity does not return here.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /** The answer to "lock the app with your fingerprint?", asked after a successful sign-in. */
    override fun onPhotoChoice(selectCamera: Boolean) {
        // The photo-source callback is used as a yes/no answer: true stores ON and false clears
        // the preference to null. Either way MainActivity opens.
        get<AppPreferences>().fingerprint = if (selectCamera) "ON" else null
        openMainScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 58 is the QR screen's request code; any other result is ignored, as is a missing extra.
        if (requestCode == 58 && resultCode == Activity.RESULT_OK) {
            val qrData = data?.getParcelableExtra<QRData>("ExtraQrData") ?: return
            // Only key and secret are set; setText fires the fields' watchers, so their errors
            // update.
            findViewById<TextInputEditText>(ViewIds.tiet_consumer_key_sign_in).setText(qrData.key)
            findViewById<TextInputEditText>(ViewIds.tiet_consumer_secret_sign_in).setText(qrData.secret)
        }
    }

    /**
     * Static forwarders that take the activity as the first argument; each one only calls the
     * instance method.
     */
    companion object {
        @JvmStatic fun isNameValidFor(activity: SignInActivity, text: CharSequence?) = activity.isNameValidFor(text)
        @JvmStatic fun isEmailValidFor(activity: SignInActivity, text: CharSequence?) = activity.isEmailValidFor(text)
        @JvmStatic fun isUrlValidFor(activity: SignInActivity, text: CharSequence?) = activity.isUrlValidFor(text)
        @JvmStatic fun isConsumerKeyValidFor(activity: SignInActivity, text: CharSequence?) = activity.isConsumerKeyValidFor(text)
        @JvmStatic fun isConsumerSecretValidFor(activity: SignInActivity, text: CharSequence?) = activity.isConsumerSecretValidFor(text)
        @JvmStatic fun signIn(activity: SignInActivity) = activity.signIn()
        @JvmStatic fun openSignUp(activity: SignInActivity) = activity.openSignUp()
    }
}
