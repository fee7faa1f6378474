/*
 * Binds the customer billing edit dialog's update button, ten text fields, two TextInputLayouts,
 * two spinners, a state label and a state container to the fragment's view by id. Every getter
 * calls requireView() and findViewById afresh. Reads are valid only between view creation and
 * destruction, and each costs one tree search.
 */
package kotlinx.android.synthetic.main.dialog_customer_edit_billing

import android.widget.FrameLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/* The views of dialog_customer_edit_billing that its screen uses, under their ids (no synthetic-views plugin here). */

val Fragment.btnUpdate: CircularProgressButton get() = requireView().findViewById(R.id.btnUpdate)
val Fragment.etBiFirstName: TextInputEditText get() = requireView().findViewById(R.id.etBiFirstName)
val Fragment.etBiLastName: TextInputEditText get() = requireView().findViewById(R.id.etBiLastName)
val Fragment.etBiCompany: TextInputEditText get() = requireView().findViewById(R.id.etBiCompany)
val Fragment.etBiAddress1: TextInputEditText get() = requireView().findViewById(R.id.etBiAddress1)
val Fragment.etBiAddress2: TextInputEditText get() = requireView().findViewById(R.id.etBiAddress2)
val Fragment.etBiCity: TextInputEditText get() = requireView().findViewById(R.id.etBiCity)
val Fragment.etBiState: TextInputEditText get() = requireView().findViewById(R.id.etBiState)
val Fragment.etBiPostCode: TextInputEditText get() = requireView().findViewById(R.id.etBiPostCode)
val Fragment.etBiEmail: TextInputEditText get() = requireView().findViewById(R.id.etBiEmail)
val Fragment.etBiPhone: TextInputEditText get() = requireView().findViewById(R.id.etBiPhone)
/**
 * tilBiEmail and tilBiState return the TextInputLayout wrappers, which is where error text or
 * hints are set, not the edit fields inside them.
 */
val Fragment.tilBiEmail: TextInputLayout get() = requireView().findViewById(R.id.tilBiEmail)
val Fragment.tilBiState: TextInputLayout get() = requireView().findViewById(R.id.tilBiState)
val Fragment.spBiCountry: Spinner get() = requireView().findViewById(R.id.spBiCountry)
val Fragment.spBiState: Spinner get() = requireView().findViewById(R.id.spBiState)
/**
 * tvBiState is typed AppCompatTextView, narrower than TextView, so the view under this id must be
 * that class or a subclass at run time or the cast fails.
 */
val Fragment.tvBiState: AppCompatTextView get() = requireView().findViewById(R.id.tvBiState)
val Fragment.layoutBiState: FrameLayout get() = requireView().findViewById(R.id.layoutBiState)
