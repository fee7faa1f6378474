/*
 * Declares the Retrofit calls for the WooCommerce v3 order endpoints and for order notes. Each
 * call takes the consumer key and secret as query parameters and returns a Response, so HTTP
 * errors show up as unsuccessful responses that the caller must check. Two calls change an
 * existing order: a full update by PUT, and a status-only update by POST to the same path.
 */
package app.network.api

import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.order.OrderNote
import com.fentadex.woocommerceapp.model.order.UpdateOrderStatusRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {
    /**
     * Without a page parameter, this fetches only the first page of up to perPage orders.
     */
    @GET("wp-json/wc/v3/orders")
    suspend fun listOrders(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("per_page") perPage: Int
    ): Response<List<Order>>

    /**
     * The value named offset is sent as page, so the second call with perPage 20 returns orders 21
     * to 40.
     */
    @GET("wp-json/wc/v3/orders")
    suspend fun listOrdersPaged(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("page") offset: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Order>>

    @GET("wp-json/wc/v3/orders/{id}")
    suspend fun getOrder(
        @Path("id") orderId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<Order>

    @POST("wp-json/wc/v3/orders")
    suspend fun createOrder(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body order: Order
    ): Response<Order>

    /**
     * The whole Order is serialized as the body, so every non-null field in it is sent to the
     * server.
     */
    @PUT("wp-json/wc/v3/orders/{id}")
    suspend fun updateOrder(
        @Path("id") orderId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body order: Order
    ): Response<Order>

    /**
     * This sends only an UpdateOrderStatusRequest body to the order's path. Only the fields in
     * that request change, which makes it lighter than sending a full Order through updateOrder.
     */
    @POST("wp-json/wc/v3/orders/{id}")
    suspend fun updateOrderStatus(
        @Path("id") orderId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body orderStatus: UpdateOrderStatusRequest
    ): Response<Order>

    /**
     * The fixed force=true query deletes the order permanently instead of moving it to the trash.
     */
    @DELETE("wp-json/wc/v3/orders/{id}?force=true")
    suspend fun deleteOrder(
        @Path("id") orderId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<Order>

    /**
     * The elements are typed nullable, so callers must allow for null entries in the returned
     * list.
     */
    @GET("wp-json/wc/v3/orders/{id}/notes")
    suspend fun listOrderNotes(
        @Path("id") orderId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<List<OrderNote?>>

    /**
     * The note is attached to the order named by id in the path, and the created note comes back
     * in the response.
     */
    @POST("wp-json/wc/v3/orders/{id}/notes")
    suspend fun createOrderNote(
        @Path("id") orderId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body orderNote: OrderNote
    ): Response<OrderNote>
}
