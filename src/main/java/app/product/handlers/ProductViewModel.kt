/*
 * Holds LiveData for a product list, a single product, reviews and the result of a delete. Each
 * request method launches a coroutine with launchInScope, runs a repository request and posts the
 * response. Because the value is posted, observers receive it on the main thread whatever the
 * outcome, and decide with hasResult.
 */
package app.product.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.repository.DeleteProductContinuation
import app.repository.FetchProfileContinuation
import app.repository.RemoteDataSources
import app.repository.SearchRepository
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.reviews.Review
import app.util.launchInScope
import app.util.runRequest

class ProductViewModel(
    val repository: RemoteDataSources,
    val searchRepository: SearchRepository
) : ViewModel() {

    val products = MutableLiveData<NetworkResponse<List<Product>>>()

    /**
     * Each mutable field is paired with a read-only LiveData view of the same object, for
     * observers that only read.
     */
    val productsLiveData: LiveData<NetworkResponse<List<Product>>> = products

    val product = MutableLiveData<NetworkResponse<Product>>()

    val productLiveData: LiveData<NetworkResponse<Product>> = product

    val reviews = MutableLiveData<NetworkResponse<List<Review>>>()

    val reviewsLiveData: LiveData<NetworkResponse<List<Review>>> = reviews

    /**
     * Receives the response from deleteProduct, not from an edit.
     */
    val updatedProduct = MutableLiveData<NetworkResponse<Product>>()

    val updatedProductLiveData: LiveData<NetworkResponse<Product>> = updatedProduct

    fun deleteProduct(productId: Int) {
        launchInScope {
            // The repository block gets its completion when it is started
            val response = runRequest(DeleteProductContinuation(repository, productId))
            updatedProduct.postValue(response)
        }
    }

    /**
     * Posts the fetched product's response, success or not, to product for its observers.
     */
    fun fetchProduct(productId: Int) {
        launchInScope {
            val response = runRequest(FetchProfileContinuation(repository, productId))
            product.postValue(response)
        }
    }

}
