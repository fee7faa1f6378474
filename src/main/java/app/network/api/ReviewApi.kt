/*
 * Declares the Retrofit calls for managing product reviews across all products of the store:
 * updating, paged listing, a single first-page listing, and deleting. Each call takes the consumer
 * key and secret as query parameters and returns a Response that the caller must check.
 * ProductApi.listProductReviews reads the same endpoint filtered to a single product.
 */
package app.network.api

import com.fentadex.woocommerceapp.model.reviews.Review
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReviewApi {
    @PUT("wp-json/wc/v3/products/reviews/{id}")
    suspend fun updateProductReview(
        @Path("id") reviewId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body review: Review
    ): Response<Review>

    /**
     * The value named offset is sent as page, so it counts pages of perPage reviews.
     */
    @GET("wp-json/wc/v3/products/reviews")
    suspend fun listProductReviewsPaged(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("page") offset: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Review>>

    /**
     * No page is sent, so this returns only the first page of at most perPage reviews.
     */
    @GET("wp-json/wc/v3/products/reviews")
    suspend fun listProductReviewsLimited(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("per_page") perPage: Int
    ): Response<List<Review>>

    /**
     * The fixed force=true query deletes the review permanently instead of moving it to the trash.
     */
    @DELETE("wp-json/wc/v3/products/reviews/{id}?force=true")
    suspend fun deleteProductReview(
        @Path("id") reviewId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<Review>
}
