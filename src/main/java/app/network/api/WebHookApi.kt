/*
 * Declares the Retrofit calls that create, change the status of and delete WooCommerce v3 web
 * hooks. Each call takes the consumer key and secret as query parameters and returns a Response
 * holding the affected WebHook. Create returns the new hook, and that hook's id is what the update
 * and delete calls then take.
 */
package app.network.api

import com.fentadex.woocommerceapp.model.bodies.CreateWebHookRequest
import com.fentadex.woocommerceapp.model.bodies.UpdateWebHookStatusRequest
import com.fentadex.woocommerceapp.model.webhook.WebHook
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WebHookApi {
    @POST("wp-json/wc/v3/webhooks")
    suspend fun createWebHook(
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body request: CreateWebHookRequest
    ): Response<WebHook>

    /**
     * Only an UpdateWebHookStatusRequest body is sent, so only the fields in that request change
     * on the hook.
     */
    @PUT("wp-json/wc/v3/webhooks/{id}")
    suspend fun updateWebHookStatus(
        @Path("id") webHookId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Body request: UpdateWebHookStatusRequest
    ): Response<WebHook>

    /**
     * Unlike the other delete calls, force is a parameter here rather than fixed in the path.
     * Leaving it out sends force=true, which deletes the hook permanently.
     */
    @DELETE("wp-json/wc/v3/webhooks/{id}")
    suspend fun deleteWebHook(
        @Path("id") webHookId: Int,
        @Query("consumer_key") consumerKey: String,
        @Query("consumer_secret") consumerSecret: String,
        @Query("force") forceDelete: Boolean = true
    ): Response<WebHook>
}
