/*
 * Holds the search repository and two LiveData streams of network responses, one for orders and
 * one for products. The fetchers hand the mutable streams to their paging sources, and observers
 * can read the same objects through read-only LiveData views.
 */
package app.search.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.repository.SearchRepository
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.products.Product

class SearchViewModel(
    val repository: SearchRepository
) : ViewModel() {
    /**
     * Kept public and mutable so the fetchers can pass it to their paging sources; orders is this
     * same object typed as LiveData.
     */
    val ordersLiveData = MutableLiveData<NetworkResponse<List<Order>>>()
    val orders: LiveData<NetworkResponse<List<Order>>> = ordersLiveData
    val productsLiveData = MutableLiveData<NetworkResponse<List<Product>>>()
    val products: LiveData<NetworkResponse<List<Product>>> = productsLiveData
}
