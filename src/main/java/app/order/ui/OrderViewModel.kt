/*
 * Holds the order screens' state as LiveData of NetworkResponse values, each backed by a private
 * or internal mutable holder and exposed read-only. addNote, deleteOrder and updateOrderStatus
 * each launch in viewModelScope, run the repository call on Dispatchers.IO and post the result for
 * observers. fetchOrder and fetchOrderNotes go through launchInScope and runRequest instead. The
 * order list comes from a Paging pager whose paging sources are built with ordersData and a page
 * loader.
 */
package app.order.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.response.NetworkResponse
import app.base.ui.GeneralDataSource as GeneralPagingSource
import app.repository.GetOrdersCoroutine
import app.repository.SearchRepository
import app.repository.WebServiceRepository
import app.repository.deleteOrder
import app.repository.fetchOrderContinuation
import app.repository.loadOrderNotes
import app.repository.updateOrderStatus
import app.util.launchInScope
import app.util.runRequest
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.order.OrderNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderViewModel(val repository: WebServiceRepository, val searchRepository: SearchRepository) : ViewModel() {

    /**
     * Handed to every GeneralPagingSource together with the page loader.
     */
    internal val ordersData = MutableLiveData<NetworkResponse<List<Order>>>()
    val orders: LiveData<NetworkResponse<List<Order>>>
        get() = ordersData


    private val orderData = MutableLiveData<NetworkResponse<Order>>()
    val order: LiveData<NetworkResponse<Order>>
        get() = orderData


    private val notesData = MutableLiveData<NetworkResponse<List<OrderNote>>>()
    val notes: LiveData<NetworkResponse<List<OrderNote>>>
        get() = notesData


    /**
     * Internal rather than private so that the addNote extension, declared outside this class, can
     * post to it.
     */
    internal val noteData = MutableLiveData<NetworkResponse<OrderNote>>()
    val noteResult: LiveData<NetworkResponse<OrderNote>>
        get() = noteData


    private val statusUpdateData = MutableLiveData<NetworkResponse<Order>>()
    val statusUpdate: LiveData<NetworkResponse<Order>>
        get() = statusUpdateData


    private val deleteData = MutableLiveData<NetworkResponse<Order>>()
    val deleteResult: LiveData<NetworkResponse<Order>>
        get() = deleteData


    /**
     * Pages hold 10 orders, and the first load is also 10. Because of cachedIn, loaded pages stay
     * cached in viewModelScope and are shared with new collectors. The factory builds a fresh
     * paging source whenever the pager needs one.
     */
    var pagedOrders: Flow<PagingData<Order>> = Pager(
        PagingConfig(pageSize = 10, initialLoadSize = 10),
        pagingSourceFactory = {
            val valuesCoroutine = ordersListCoroutine(this)
            GeneralPagingSource(ordersData, valuesCoroutine)
        }
    ).flow.cachedIn(viewModelScope)


    fun refreshOrders() {
        // Assigns a new pager flow. Collectors of the previous pagedOrders keep receiving the old
        // flow, so the UI must collect pagedOrders again after this call.
        pagedOrders = Pager(
            PagingConfig(pageSize = 10, initialLoadSize = 10),
            pagingSourceFactory = {
                val invalidateListCoroutine = invalidateListCoroutine(this)
                GeneralPagingSource(ordersData, invalidateListCoroutine)
            }
        ).flow.cachedIn(viewModelScope)
    }

    fun deleteOrder(id: Int) {
        // Each call launches its own coroutine, so overlapping deletes post in the order they
        // finish.
        viewModelScope.launch {
            deleteData.postValue(withContext(Dispatchers.IO) {
                repository.deleteOrder(id)
            })
        }
    }

    fun updateOrderStatus(orderId: Int, status: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The repository takes the status first and the orderId second.
                repository.updateOrderStatus(status, orderId)
            }
            statusUpdateData.postValue(result)
        }
    }

    /** Loads one order into [order] (OrderActivity opened with an id, and after an edit). */
    fun fetchOrder(orderId: Int) = launchInScope {
        orderData.postValue(runRequest {
            fetchOrderContinuation(repository.dao, repository.webService, repository.errorConverter, repository.context, orderId)
        })
    }

    /** Loads the order's notes into [notes]. */
    fun fetchOrderNotes(orderId: Int) = launchInScope {
        notesData.postValue(runRequest { loadOrderNotes(repository, orderId) })
    }

    /** A page of orders, [page] counted from 1, as the list's pager asks for it. */
    private fun ordersListCoroutine(viewModel: OrderViewModel): suspend (Int, Int) -> NetworkResponse<List<Order>> =
        { page, pageSize -> runRequest(GetOrdersCoroutine(viewModel.repository, page, pageSize)) }

    /** The loader of a refreshed list: the same pages, fetched anew. */
    private fun invalidateListCoroutine(viewModel: OrderViewModel) = ordersListCoroutine(viewModel)
}
