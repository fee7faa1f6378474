package app.customer.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.util.launchInScope
import kotlinx.coroutines.flow.Flow
import api.response.NetworkResponse
import app.repository.DataSources
import app.repository.RemoteDataSources
import app.repository.WebServiceRepository
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.products.Variation

/**
 * View model for adding an order
 */
class AddOrderViewModel(
    val orderRepository: WebServiceRepository, val productRepository: RemoteDataSources,
    val customerRepository: DataSources
) :
    ViewModel() {
    /**
     * Order information of the customer
     */
    var order = Order()

    /**
     * Runs [body] on the current order
     */
    inline fun updateOrder(body: (Order) -> Unit) = body(order)

    /**
     * Items ordered by the customer
     */
    val lineItemList = ArrayList<OrderProduct>()

    /**
     * Observable field containing data about ordered items
     */
    val mutableLineItems = MutableLiveData<List<OrderProduct>>()
    /**
     * Changes to lineItemList reach observers only after a list is set on mutableLineItems.
     */
    val lineItems: LiveData<List<OrderProduct>>
        get() = mutableLineItems
    /**
     * Stores the result of the response from create order API
     */
    val mutableOrderResult = MutableLiveData<NetworkResponse<Order>>()
    /**
     * This is a read-only view; addOrderCoroutine posts each create-order response into
     * mutableOrderResult.
     */
    val orderResult: LiveData<NetworkResponse<Order>>
        get() = mutableOrderResult

    /**
     * Observable field that holds response for product network request
     */
    val mutableProducts = MutableLiveData<NetworkResponse<List<Product>>>()
    /**
     * The paging sources are handed the mutable fields and write to them; the UI observes these
     * read-only views.
     */
    val products: LiveData<NetworkResponse<List<Product>>> get() = mutableProducts

    /**
     * Observable field that holds response for customer network request
     */
    val mutableCustomers = MutableLiveData<NetworkResponse<List<Customer>>>()
    val customers: LiveData<NetworkResponse<List<Customer>>> get() = mutableCustomers

    /**
     * Observable field that holds response for variation network request
     */
    val mutableVariations = MutableLiveData<NetworkResponse<List<Variation>>>()
    val variations: LiveData<NetworkResponse<List<Variation>>> get() = mutableVariations

    /** Sends the order to the shop; the answer arrives in [orderResult]. */
    fun createOrder() = launchInScope { addOrderCoroutine() }

    /** The shop's products, ten a page, to pick line items from. */
    fun pagedProducts(): Flow<PagingData<Product>> =
        Pager(PagingConfig(pageSize = 10, initialLoadSize = 10), pagingSourceFactory = ProductSearchPagerFactory(this, "")).flow.cachedIn(viewModelScope)

    /** The variations of the product with [productId], ten a page. */
    fun pagedVariations(productId: Int): Flow<PagingData<Variation>> =
        Pager(PagingConfig(pageSize = 10, initialLoadSize = 10), pagingSourceFactory = ProductPagerFactory(this, productId)).flow.cachedIn(viewModelScope)
}
