/*
 * Fills the shipping fields from the order, offers a country spinner with the order's country
 * first, and on submit builds a new Order carrying only the edited Shipping. Unlike the billing
 * sheet, the state is always typed text and no email or phone is edited. bindView must run before
 * buildOrder, since it creates countryAdapter.
 */
package app.order.edit

import android.widget.Spinner
import app.order.ui.OrderCrudViewModel
import app.product.edit.tag.PairSpinnerAdapter
import app.util.trimmedText as getSafeText
import app.util.toEditable
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.common.Shipping
import com.fentadex.woocommerceapp.model.order.Order
import kotlinx.android.synthetic.main.bottom_sheet_order_edit_shipping.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShippingEditSheet(order: Order? = null) : OrderEditSheet(order, R.layout.bottom_sheet_order_edit_shipping) {

    override val viewModel: OrderCrudViewModel by sharedViewModel()

    override val submitButton: CircularProgressButton?
        get() = view?.findViewById(R.id.btnUpdate)

    override fun bindView() {
        super.bindView()
        // With no shipping on the order the text fields keep their layout defaults, but the
        // country spinner is still set up.
        order.shipping?.run {
            view!!.findViewById<TextInputEditText>(R.id.etFirstName).text = firstName.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etLastName).text = lastName.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etCompany).text = company.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etCity).text = city.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etPostCode).text = postcode.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etAddress1).text = address1.toEditable()
            view!!.findViewById<TextInputEditText>(R.id.etAddress2).text = address2.toEditable()
            // State is plain text here, so any value the order holds is shown as is.
            view!!.findViewById<TextInputEditText>(R.id.etState).text = state.toEditable()
        }
        val sp = view!!.findViewById<Spinner>(R.id.spCountry)
        // The order's current shipping country goes first so it is preselected
        countryAdapter = PairSpinnerAdapter(requireContext(), countriesFirst(order.shipping?.country))
        sp.adapter = countryAdapter
    }

    /**
     * Only shipping is set on the new Order; submitOrder sends it under the id of the order the
     * sheet was opened with.
     */
    override fun buildOrder() = Order().also { newOrder ->
        val firstName = etFirstName.getSafeText()
        val lastName = etLastName.getSafeText()
        val company = etCompany.getSafeText()
        val address1 = etAddress1.getSafeText()
        val address2 = etAddress2.getSafeText()
        val city = etCity.getSafeText()
        val state = etState.getSafeText()
        val postcode = etPostCode.getSafeText()
        // The ISO code stored by countriesFirst, or null if the adapter returns no item.
        val country = countryAdapter.getItem(spCountry.selectedItemPosition)?.value
        newOrder.shipping = Shipping(firstName, lastName, company, address1, address2,
                city, state, postcode, country)
    }

    lateinit var countryAdapter: PairSpinnerAdapter

    /**
     * The sheet holds nothing needing release.
     */
    override fun releaseResources() = Unit
}
