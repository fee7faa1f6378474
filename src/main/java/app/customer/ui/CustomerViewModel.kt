/*
 * Holds the LiveData for customer screens. Each mutable holder is written by code elsewhere, and
 * its paired read-only view is exposed to observers. launchCustomerUpdate is the only request
 * started here. It runs updateCustomerCoroutine in the view model's scope.
 */
package app.customer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.repository.DataSources
import app.util.launchInScope
import com.fentadex.woocommerceapp.model.customer.Customer

class CustomerViewModel(val repository: DataSources) : ViewModel() {

    /**
     * Each read-only property below points at the same object as its mutable partner, so observers
     * see every value posted to the partner.
     */
    val mutableCustomers = MutableLiveData<NetworkResponse<List<Customer>>>()
    val customers: LiveData<NetworkResponse<List<Customer>>> = mutableCustomers

    val mutableCustomer = MutableLiveData<NetworkResponse<Customer>>()
    val customer: LiveData<NetworkResponse<Customer>> = mutableCustomer

    val mutableSaveResult = MutableLiveData<NetworkResponse<Customer>>()
    val saveResult: LiveData<NetworkResponse<Customer>> = mutableSaveResult

    val mutableDeleteResult = MutableLiveData<NetworkResponse<Customer>>()
    val deleteResult: LiveData<NetworkResponse<Customer>> = mutableDeleteResult

    /**
     * In this class this holder has no read-only counterpart, so observers must subscribe to the
     * mutable holder itself.
     */
    val mutableUpdateResult = MutableLiveData<NetworkResponse<Customer>>()

    /** Sends the changed parts of customer [customerId]; the answer lands in [mutableUpdateResult]. */
    fun launchCustomerUpdate(customerId: Int, customer: Customer) = launchInScope { updateCustomerCoroutine(customerId, customer) }
}
