package app.customer.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BiometricActionListener
import app.billing.BillingManager
import app.customer.ui.CustomerAdapter
import app.di.ViewIds
import app.util.toast
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * First page of the add-order wizard: the shop's customers, searched by name; a tap chooses the order's customer
 * ([Listener]), and "add" creates one (premium). The chosen customer's addresses go on the order when the wizard
 * moves on.
 */
class SelectCustomerFragment : Fragment(R.layout.fragment_select_customer), BiometricActionListener {

    interface Listener {
        fun onCustomerSelected(customer: Customer)
    }

    /** The premium gate of "add customer". */
    val repository: BillingManager by inject()

    private val viewModel: AddOrderViewModel by sharedViewModel()

    private lateinit var customerAdapter: CustomerAdapter

    var listener: Listener? = null

    var selectedCustomer: Customer? = null

    private var loadJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) listener = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customerAdapter = CustomerAdapter(requireActivity(), onItemClick = CustomerUpdateCallback(this))
        with(view.findViewById<RecyclerView>(ViewIds.rvCustomer)) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = customerAdapter.addLoadStateFooter()
        }
        view.findViewById<View>(ViewIds.btnSearch).setOnClickListener(SearchDialogClickListener(this))
        view.findViewById<View>(ViewIds.btnAdd).setOnClickListener(AddCustomerClickListener(this))
        viewModel.customers.observe(viewLifecycleOwner, LoadStateObserver(this))
        reloadCustomers()
    }

    /** Lists the customers whose names match [query] (all for ""), replacing the list shown. */
    fun reloadCustomers(query: String = "") {
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch { collectCustomersCoroutine(query) }
    }

    fun getViewModelOf() = viewModel

    fun getCustomerAdapterOf() = customerAdapter

    /** A customer added with AddCustomerActivity (request 4234) shows in the list. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4234 && resultCode == Activity.RESULT_OK) reloadCustomers()
    }

    /** Puts the chosen customer, with the addresses, on the order. */
    override fun startAuthentication() {
        selectedCustomer?.let { customer ->
            viewModel.updateOrder { order ->
                order.customerId = customer.id ?: 0
                order.billing = customer.billing
                order.shipping = customer.shipping
            }
        }
    }

    override fun isSupported(): Boolean {
        if (selectedCustomer == null) {
            toast(getString(R.string.txt_order_select_customer))
            return false
        }
        return true
    }

    override fun isEnrolled() = false
}
