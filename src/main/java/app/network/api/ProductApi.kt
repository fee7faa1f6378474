/*
 * Declares the Retrofit calls for the WooCommerce v3 product endpoints. Besides product create,
 * read, update and delete, it also lists a product's variations, a product's reviews and the
 * store's shipping classes. Every call passes the consumer key and secret as query parameters and
 * returns a Response that the caller must check. The search and paged list calls share one URL,
 * and only the query parameters sent set them apart.
 */
package app.network.api

import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.products.ShippingClass
import com.fentadex.woocommerceapp.model.products.Variation
import com.fentadex.woocommerceapp.model.reviews.Review
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {
    /**
     * status filters the results by product status, and search narrows them by text. Both are
     * applied on the server together with paging.
     */
    @GET("wp-json/wc/v3/products")
    suspend fun searchProducts(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("search") search: String,
        @Query("status") status: String,
        @Query("page") offset: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Product>>

    /**
     * Without a page parameter, this returns only the first page of up to perPage products.
     */
    @GET("wp-json/wc/v3/products")
    suspend fun listProducts(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("per_page") perPage: Int
    ): Response<List<Product>>

    /**
     * The value named offset is sent as page, so it counts whole pages of perPage products.
     */
    @GET("wp-json/wc/v3/products")
    suspend fun listProductsPaged(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("page") offset: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Product>>

    @GET("wp-json/wc/v3/products/{id}")
    suspend fun getProduct(
        @Path("id") productId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<Product>

    @POST("wp-json/wc/v3/products")
    suspend fun createProduct(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body product: Product
    ): Response<Product>

    /**
     * This PUTs the full Product to its id path. The server changes only the fields it receives.
     */
    @PUT("wp-json/wc/v3/products/{id}")
    suspend fun updateProduct(
        @Path("id") productId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body product: Product
    ): Response<Product>

    /**
     * The fixed force=true query deletes the product permanently rather than moving it to the
     * trash.
     */
    @DELETE("wp-json/wc/v3/products/{id}?force=true")
    suspend fun deleteProduct(
        @Path("id") productId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<Product>

    /**
     * Variations are nested under the parent product's id and paged the same way as products, with
     * page counting pages.
     */
    @GET("wp-json/wc/v3/products/{id}/variations")
    suspend fun listProductVariations(
        @Path("id") productId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("page") offset: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Variation>>

    /**
     * The product id goes into the product query filter rather than the path. No paging is sent,
     * so only the first page of reviews comes back.
     */
    @GET("wp-json/wc/v3/products/reviews")
    suspend fun listProductReviews(
        @Query("product") productId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<List<Review>>

    /**
     * No paging parameters are sent, so only the first page of shipping classes is returned.
     */
    @GET("wp-json/wc/v3/products/shipping_classes")
    suspend fun listShippingClasses(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<List<ShippingClass>>
}
