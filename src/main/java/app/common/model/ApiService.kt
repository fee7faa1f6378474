/*
 * Declares the Retrofit endpoints of a store REST API under wp-json/wc/v3. They cover product
 * categories and tags, products, orders, sales and totals reports, reviews and system status.
 * Every method suspends and returns a Retrofit Response, so non-2xx statuses arrive as values
 * rather than exceptions and can be passed to NetworkResponse.handle. All methods except
 * getReviews authenticate by sending consumer_key and consumer_secret as query parameters. Paths
 * are relative and resolve against the base URL the Retrofit instance was built with.
 */
package app.common.model

import com.fentadex.woocommerceapp.model.category.Category
import com.fentadex.woocommerceapp.model.order.Order
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.profile.Profile
import com.fentadex.woocommerceapp.model.report.ReportTotal
import com.fentadex.woocommerceapp.model.report.SalesTotal
import com.fentadex.woocommerceapp.model.report.TopSellers
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.model.tags.Tag
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    @POST("wp-json/wc/v3/products/categories")
    suspend fun createCategory(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Body category: Category
    ): Response<Category>

    /**
     * page and per_page select one slice of the list, and the caller advances page to fetch
     * further results.
     */
    @GET("wp-json/wc/v3/products/categories")
    suspend fun getCategories(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Category>>

    /**
     * {id} is filled from the id argument, and the body is serialized by the converter the
     * Retrofit instance was built with.
     */
    @PUT("wp-json/wc/v3/products/categories/{id}")
    suspend fun updateCategory(
        @Path("id") id: Int,
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Body category: Category
    ): Response<Category>

    /**
     * force=true is fixed in the path template, and Retrofit appends the key and secret query
     * parameters after it.
     */
    @DELETE("wp-json/wc/v3/products/categories/{id}?force=true")
    suspend fun deleteCategory(
        @Path("id") id: Int,
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String
    ): Response<Category>

    @GET("wp-json/wc/v3/products/tags")
    suspend fun getTags(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Tag>>

    @POST("wp-json/wc/v3/products/tags")
    suspend fun createTag(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Body tag: Tag
    ): Response<Tag>

    @PUT("wp-json/wc/v3/products/tags/{id}")
    suspend fun updateTag(
        @Path("id") id: Int,
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Body tag: Tag
    ): Response<Tag>

    @DELETE("wp-json/wc/v3/products/tags/{id}?force=true")
    suspend fun deleteTag(
        @Path("id") id: Int,
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String
    ): Response<Tag>

    /**
     * search and status are non-null Strings, so both parameters are always sent.
     */
    @GET("wp-json/wc/v3/products")
    suspend fun getProducts(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Query("search") search: String,
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Product>>

    @GET("wp-json/wc/v3/orders")
    suspend fun getOrders(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Query("search") search: String,
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Response<List<Order>>

    @GET("wp-json/wc/v3/reports/sales")
    suspend fun getSalesByPeriod(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Query("period") period: String?
    ): Response<List<SalesTotal>>

    /**
     * Uses the same reports/sales endpoint as above, but selects an explicit date_min and date_max
     * range instead of a period.
     */
    @GET("wp-json/wc/v3/reports/sales")
    suspend fun getSalesByDate(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Query("date_min") dateMin: String,
        @Query("date_max") dateMax: String
    ): Response<List<SalesTotal>>

    @GET("wp-json/wc/v3/reports/top_sellers")
    suspend fun getTopSellers(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String,
        @Query("period") period: String?
    ): Response<List<TopSellers>>

    /**
     * The four report totals endpoints share this shape: credentials only, returning a list of
     * ReportTotal.
     */
    @GET("wp-json/wc/v3/reports/customers/totals")
    suspend fun getCustomerTotals(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String
    ): Response<List<ReportTotal>>

    @GET("wp-json/wc/v3/reports/reviews/totals")
    suspend fun getReviewTotals(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String
    ): Response<List<ReportTotal>>

    @GET
    suspend fun getReviews(
        @Url url:String
    ): Response<List<Review>>

    @GET("wp-json/wc/v3/reports/orders/totals")
    suspend fun getOrderTotals(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String
    ): Response<List<ReportTotal>>

    @GET("wp-json/wc/v3/reports/coupons/totals")
    suspend fun getCouponTotals(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String
    ): Response<List<ReportTotal>>

    /**
     * System status is deserialized into Profile rather than into a dedicated status type.
     */
    @GET("wp-json/wc/v3/system_status")
    suspend fun getSystemStatus(
        @Query("consumer_key") key: String,
        @Query("consumer_secret") secret: String
    ): Response<Profile>

}
