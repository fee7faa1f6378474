/*
 * Declares the Retrofit calls for the WooCommerce v3 customer endpoints: listing, searching,
 * fetching, creating, updating and deleting. Each call takes the consumer key and secret as query
 * parameters and returns a Response that the caller must check. The three list variants all hit
 * the same URL and differ only in which query parameters they send.
 */
package app.network.api

import com.fentadex.woocommerceapp.model.customer.Customer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerApi {
    /**
     * The parameter named order fills the orderby query, which picks the sort field. The parameter
     * named sort fills order, which picks the direction, for example "asc" or "desc".
     */
    @GET("wp-json/wc/v3/customers")
    suspend fun listCustomers(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("page") offset: Int,
        @Query("per_page") perPage: Int,
        @Query("orderby") order: String,
        @Query("order") sort: String
    ): Response<List<Customer>>

    /**
     * No page is sent, so the server returns only the first page of perPage customers in the
     * requested order.
     */
    @GET("wp-json/wc/v3/customers")
    suspend fun listCustomersByOrder(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("per_page") perPage: Int,
        @Query("orderby") order: String,
        @Query("order") sort: String
    ): Response<List<Customer>>

    /**
     * The search text is matched on the server side. Results are paged the same way as the list
     * calls, with page counting pages, not items.
     */
    @GET("wp-json/wc/v3/customers")
    suspend fun searchCustomers(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("search") customerName: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Customer>>

    @GET("wp-json/wc/v3/customers/{id}")
    suspend fun getCustomer(
        @Path("id") userId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<Customer>

    @POST("wp-json/wc/v3/customers")
    suspend fun createCustomer(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body customer: Customer
    ): Response<Customer>

    /**
     * This PUTs the whole customer body to the id path. Fields that are left out of the body are
     * not changed on the server.
     */
    @PUT("wp-json/wc/v3/customers/{id}")
    suspend fun updateCustomer(
        @Path("id") userId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body customer: Customer
    ): Response<Customer>

    /**
     * Customers can't be trashed, so the fixed force=true query is needed for the delete to
     * happen.
     */
    @DELETE("wp-json/wc/v3/customers/{id}?force=true")
    suspend fun deleteCustomer(
        @Path("id") userId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<Customer>
}
