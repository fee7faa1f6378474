/*
 * Exposes the add-customer layout's views as Activity extension properties that call findViewById
 * on every read, so nothing is cached. Any Activity can use them, but only one whose content holds
 * these ids gets views back. The non-null types make a missing id throw instead of returning null,
 * and a view of a different class throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_add_customer

import android.app.Activity
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/* The views of activity_add_customer that its screen uses, under their ids (no synthetic-views plugin here). */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.btnAdd: CircularProgressButton get() = findViewById(R.id.btnAdd)
/**
 * Reading one of these in a loop repeats the view-tree search each time, so keep the value in a
 * local where it is used often.
 */
val Activity.etUsername: TextInputEditText get() = findViewById(R.id.etUsername)
val Activity.etEmail: TextInputEditText get() = findViewById(R.id.etEmail)
val Activity.etFirstName: TextInputEditText get() = findViewById(R.id.etFirstName)
val Activity.etLastName: TextInputEditText get() = findViewById(R.id.etLastName)
/**
 * Fields come in Bi and Sh sets with matching names: FirstName, LastName, Company, Address1,
 * Address2, City, PostCode and State. Only the Bi set also has Email and Phone.
 */
val Activity.etBiEmail: TextInputEditText get() = findViewById(R.id.etBiEmail)
val Activity.etBiState: TextInputEditText get() = findViewById(R.id.etBiState)
val Activity.etShState: TextInputEditText get() = findViewById(R.id.etShState)
val Activity.etShCompany: TextInputEditText get() = findViewById(R.id.etShCompany)
val Activity.etShAddress1: TextInputEditText get() = findViewById(R.id.etShAddress1)
val Activity.etShAddress2: TextInputEditText get() = findViewById(R.id.etShAddress2)
val Activity.etShCity: TextInputEditText get() = findViewById(R.id.etShCity)
val Activity.etShPostCode: TextInputEditText get() = findViewById(R.id.etShPostCode)
val Activity.etShFirstName: TextInputEditText get() = findViewById(R.id.etShFirstName)
val Activity.etShLastName: TextInputEditText get() = findViewById(R.id.etShLastName)
val Activity.etBiFirstName: TextInputEditText get() = findViewById(R.id.etBiFirstName)
val Activity.etBiLastName: TextInputEditText get() = findViewById(R.id.etBiLastName)
val Activity.etBiCompany: TextInputEditText get() = findViewById(R.id.etBiCompany)
val Activity.etBiAddress1: TextInputEditText get() = findViewById(R.id.etBiAddress1)
val Activity.etBiAddress2: TextInputEditText get() = findViewById(R.id.etBiAddress2)
val Activity.etBiCity: TextInputEditText get() = findViewById(R.id.etBiCity)
val Activity.etBiPostCode: TextInputEditText get() = findViewById(R.id.etBiPostCode)
val Activity.etBiPhone: TextInputEditText get() = findViewById(R.id.etBiPhone)
/**
 * Only five fields have a TextInputLayout here: username, email, Bi email and both states. Only
 * these can show an error below them through these getters.
 */
val Activity.tilUsername: TextInputLayout get() = findViewById(R.id.tilUsername)
val Activity.tilEmail: TextInputLayout get() = findViewById(R.id.tilEmail)
val Activity.tilBiEmail: TextInputLayout get() = findViewById(R.id.tilBiEmail)
/**
 * Each set's state has four views besides its text field: this layout, a spinner, a text view and
 * a frame layout.
 */
val Activity.tilBiState: TextInputLayout get() = findViewById(R.id.tilBiState)
val Activity.tilShState: TextInputLayout get() = findViewById(R.id.tilShState)
val Activity.spBiCountry: Spinner get() = findViewById(R.id.spBiCountry)
val Activity.spBiState: Spinner get() = findViewById(R.id.spBiState)
/**
 * Country has no text field in either set, only a spinner.
 */
val Activity.spShCountry: Spinner get() = findViewById(R.id.spShCountry)
val Activity.spShState: Spinner get() = findViewById(R.id.spShState)
val Activity.tvBiState: AppCompatTextView get() = findViewById(R.id.tvBiState)
val Activity.tvShState: AppCompatTextView get() = findViewById(R.id.tvShState)
val Activity.layoutBiState: FrameLayout get() = findViewById(R.id.layoutBiState)
val Activity.layoutShState: FrameLayout get() = findViewById(R.id.layoutShState)
