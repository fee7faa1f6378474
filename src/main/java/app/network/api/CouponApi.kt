/*
 * Declares the Retrofit calls for the WooCommerce v3 coupon endpoints. Every call sends the
 * consumer key and secret as query parameters. Each call is a suspend function that returns a
 * Response, so the caller must check the status and body. Paths are relative, so the store root
 * comes from the Retrofit base URL.
 */
package app.network.api

import com.fentadex.woocommerceapp.model.coupon.Coupon
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CouponApi {
    /**
     * The value named offset is sent as page, so it counts pages of perPage coupons, not single
     * items.
     */
    @GET("wp-json/wc/v3/coupons")
    suspend fun listCoupons(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("page") offset: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Coupon>>

    @POST("wp-json/wc/v3/coupons")
    suspend fun createCoupon(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body coupon: Coupon
    ): Response<Coupon>

    /**
     * This POSTs to the coupon's id path, which updates that coupon in place instead of creating a
     * new one.
     */
    @POST("wp-json/wc/v3/coupons/{id}")
    suspend fun updateCoupon(
        @Path("id") couponId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body coupon: Coupon
    ): Response<Coupon>

    /**
     * The fixed force=true query deletes the coupon permanently rather than moving it to the
     * trash.
     */
    @DELETE("wp-json/wc/v3/coupons/{id}?force=true")
    suspend fun deleteCoupon(
        @Path("id") couponId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String
    ): Response<Coupon>
}
