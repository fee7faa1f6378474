package kotlinx.android.synthetic.main.dialog_add_order_customer_search

import androidx.fragment.app.Fragment
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText

/* The views of dialog_add_order_customer_search that CustomerSearchDialog and its search button read by name. */

val Fragment.etSearchText: TextInputEditText get() = requireView().findViewById(R.id.etSearchText)
val Fragment.btnSearch: CircularProgressButton get() = requireView().findViewById(R.id.btnSearch)
