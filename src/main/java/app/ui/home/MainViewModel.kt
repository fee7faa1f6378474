/*
 * Holds the home screen's data as LiveData: account streams read from the DAO, and network results
 * posted from coroutines. Each load method starts work with launchInScope, runs a request object
 * through runRequest and posts the response to a private MutableLiveData that is exposed
 * read-only. loadDashboard starts four separate loads, so customers, products, orders and reviews
 * can arrive in any order. checkWebHooks reads the active account and posts one result for each
 * enabled notification type. fetchRemoteConfigs turns a Firebase flow into State values.
 */
package app.ui.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import api.response.NetworkResponse
import app.persistence.prefs.AppPreferences
import app.repository.AccountRepository
import app.repository.CreateOrderUpdateWebHookCoroutine
import app.repository.CreateOrderWebHookCoroutine
import app.repository.DataSources
import app.repository.EnableCreateWebHookJob
import app.repository.EnableUpdateWebHookCoroutine
import app.repository.FetchRemoteConfigsContinuation
import app.repository.FetchRemoteConfigsErrorContinuation
import app.repository.FirebaseManager
import app.repository.GetLatestCustomerCoroutine
import app.repository.LatestProductsCoroutine
import app.repository.LatestPurchasesFlow
import app.repository.LatestReviewsFlow as LatestReviewsCoroutine
import app.repository.RemoteDataSources
import app.repository.RepositoryDependencies
import app.repository.WebHookRepository
import app.repository.WebServiceRepository
import app.repository.state.State
import com.fentadex.woocommerceapp.model.webhook.WebHook
import com.fentadex.woocommerceapp.model.customer.Customer
import com.fentadex.woocommerceapp.model.db.Account
import com.fentadex.woocommerceapp.model.firebase.RemoteConfigs
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.reviews.Review
import app.util.hasCreateOrderWebHook
import app.util.hasUpdateOrderWebHook
import app.util.launchInScope
import app.util.runRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * Each repository parameter is used only by the request objects built from it below.
 */
class HomeViewModel(
    val firebaseManager: FirebaseManager,
    private val customerRepository: DataSources,
    private val orderRepository: WebServiceRepository,
    private val productRepository: RemoteDataSources,
    private val reviewRepository: RepositoryDependencies,
    private val storage: AppPreferences,
    private val webHookRepository: WebHookRepository,
    val accountRepository: AccountRepository,
    context: Context
)
    : ViewModel()
{
    /**
     * Both account streams are DAO flows turned into LiveData with asLiveData on Dispatchers.IO.
     * They are collected only while the LiveData has active observers, and they update whenever
     * the stored accounts change.
     */
    val accountLiveData: LiveData<Account>
    val accountsLiveData: LiveData<List<Account>>

    init {
        accountLiveData = accountRepository.dao.observeActiveAccount().asLiveData(Dispatchers.IO)
        accountsLiveData = accountRepository.dao.observeAllAccounts().asLiveData(Dispatchers.IO)
    }

    /**
     * webHookResult can receive up to two values per checkWebHooks call, one for each enabled
     * notification type.
     */
    private val webHookResultMutable: MutableLiveData<NetworkResponse<WebHook>> = MutableLiveData()
    val webHookResult: LiveData<NetworkResponse<WebHook>>
        get() = webHookResultMutable

    private val customersMutable: MutableLiveData<NetworkResponse<List<Customer>>> = MutableLiveData()
    val customers: LiveData<NetworkResponse<List<Customer>>>
        get() = customersMutable

    private val ordersMutable: MutableLiveData<NetworkResponse<List<Order>>> = MutableLiveData()
    val orders: LiveData<NetworkResponse<List<Order>>>
        get() = ordersMutable

    private val productsMutable: MutableLiveData<NetworkResponse<List<Product>>> = MutableLiveData()
    val products: LiveData<NetworkResponse<List<Product>>>
        get() = productsMutable

    private val reviewsMutable: MutableLiveData<NetworkResponse<List<Review>>> = MutableLiveData()
    val reviews: LiveData<NetworkResponse<List<Review>>>
        get() = reviewsMutable

    /**
     * Unlike the other results, this one carries a State, because the flow in fetchRemoteConfigs
     * emits states rather than one response.
     */
    private val remoteConfigsMutable: MutableLiveData<State<RemoteConfigs>> = MutableLiveData()
    val remoteConfigs: LiveData<State<RemoteConfigs>>
        get() = remoteConfigsMutable

    /**
     * This is also called by loadDashboard, and it can be called alone to refresh only the orders.
     * postValue works from any thread, and if several posts arrive before the main thread handles
     * them, only the last one is delivered.
     */
    fun getLatestPurchases() {
        launchInScope {
            val result = runRequest(LatestPurchasesFlow(orderRepository))
            ordersMutable.postValue(result)
        }
    }

    // load latest order, customer, product, reviews.
    fun loadDashboard() {
        // Each request runs in its own coroutine, so all four run at the same time. Each LiveData
        // is posted as soon as its own response returns.
        launchInScope {
            val customerResponse = runRequest(GetLatestCustomerCoroutine(customerRepository))
            customersMutable.postValue(customerResponse)
        }
        launchInScope {
            val productsResponse = runRequest(LatestProductsCoroutine(productRepository))
            productsMutable.postValue(productsResponse)
        }
        // Latest Orders Request
        getLatestPurchases()
        // Latest Reviews Request
        launchInScope {
            val reviewsResponse = runRequest(LatestReviewsCoroutine(reviewRepository))
            reviewsMutable.postValue(reviewsResponse)
        }
    }

    fun checkWebHooks() {
        launchInScope {
            // With no active account it returns without posting, so webHookResult keeps its last
            // value.
            val acc = accountRepository.dao.getActiveAccount() ?: return@launchInScope
            // The two checks are independent. When both flags are on, the create-order request
            // runs and posts its result before the update-order check starts.
            if (acc.isCreateOrderNotificationEnabled) {
                // The hasCreateOrderWebHook result picks the enable job instead of creating a new hook.
                if (acc.hasCreateOrderWebHook()) {
                    webHookResultMutable.postValue(runRequest(EnableCreateWebHookJob(webHookRepository)))
                } else {
                    webHookResultMutable.postValue(runRequest(CreateOrderWebHookCoroutine(webHookRepository)))
                }
            }
            if (acc.isUpdateOrderNotificationEnabled) {
                // For updates as well, an existing update hook is re-enabled; otherwise a new one
                // is created.
                if (acc.hasUpdateOrderWebHook()) {
                    webHookResultMutable.postValue(runRequest(EnableUpdateWebHookCoroutine(webHookRepository)))
                } else {
                    webHookResultMutable.postValue(runRequest(CreateOrderUpdateWebHookCoroutine(webHookRepository)))
                }
            }
        }
    }

    fun fetchRemoteConfigs() {
        launchInScope {
            // flow builds a cold Flow from the FetchRemoteConfigsContinuation block. catch passes
            // any upstream exception to FetchRemoteConfigsErrorContinuation, so the exception does
            // not escape collect. collect posts every State, so observers may see several states
            // for a single fetch.
            flow(FetchRemoteConfigsContinuation(firebaseManager))
                .catch(FetchRemoteConfigsErrorContinuation())
                .collect { state ->
                    remoteConfigsMutable.postValue(state)
                }
        }
    }
}
