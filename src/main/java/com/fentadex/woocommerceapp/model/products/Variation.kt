/*
 * Models one product variation as JSON parsed with Gson, where SerializedName maps snake_case keys
 * onto camelCase properties. Unlike Dimension and ShippingClass, it is not Parcelable.
 */
package com.fentadex.woocommerceapp.model.products

import com.google.gson.annotations.SerializedName
import com.fentadex.woocommerceapp.model.common.Attribute
import com.fentadex.woocommerceapp.model.common.Image
import java.util.ArrayList

data class Variation(
    val id: Int?=null,
    @field:SerializedName("date_created")
    val dateCreated: String?=null,
    val description: String?=null,
    val sku: String?=null,
    val price: String?=null,
    @field:SerializedName("regular_price")
    val regularPrice: String?=null,
    @field:SerializedName("sale_price")
    val salePrice: String?=null,
    val virtual: Boolean?=null,
    @field:SerializedName("stock_status")
    val stockStatus: String?=null,
    val status: String?=null,
    @field:SerializedName("stock_quantity")
    val stockQuantity: Int?=null,
    var image: Image?=null,
    var attributes: ArrayList<Attribute> = arrayListOf()
)
