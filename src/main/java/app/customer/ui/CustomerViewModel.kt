package app.customer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.repository.DataSources
import com.fentadex.woocommerceapp.model.customer.Customer

/**
 * Each LiveData holds only the latest NetworkResponse for one operation, and observers receive
 * that most recent value.
 */
class CustomerViewModel(val repository: DataSources) : ViewModel() {

    private val mutableCustomers = MutableLiveData<NetworkResponse<List<Customer>>>()
    val customers: LiveData<NetworkResponse<List<Customer>>> = mutableCustomers

    private val mutableCustomer = MutableLiveData<NetworkResponse<Customer>>()
    val customer: LiveData<NetworkResponse<Customer>> = mutableCustomer

    private val mutableSaveResult = MutableLiveData<NetworkResponse<Customer>>()
    val saveResult: LiveData<NetworkResponse<Customer>> = mutableSaveResult

    private val mutableDeleteResult = MutableLiveData<NetworkResponse<Customer>>()
    val deleteResult: LiveData<NetworkResponse<Customer>> = mutableDeleteResult

    /**
     * Public and mutable so the updateCustomerCoroutine extension in another file can post to it.
     */
    val mutableUpdateResult = MutableLiveData<NetworkResponse<Customer>>()
}
