/*
 * Body for creating one webhook; deliveryUrl is sent under the key delivery_url.
 */
package com.fentadex.woocommerceapp.model.bodies

import com.google.gson.annotations.SerializedName

data class CreateWebHookRequest(
    val name: String,
    val topic: String,
    @SerializedName("delivery_url")
    val deliveryUrl: String,
    val secret: String
)
