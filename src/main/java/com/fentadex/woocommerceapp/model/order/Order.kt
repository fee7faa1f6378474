/*
 * Holds one order as Gson reads it from JSON, with @SerializedName mapping the snake_case keys
 * onto the properties, and lets Android pass it between components as a Parcelable. A Parcel
 * stores no field names, so writeToParcel and the Parcel constructor must keep the same field
 * order. Each nullable Int or Boolean is written as a presence flag followed by its value.
 * Billing, shipping and line items are written and read by their own Parcelable code, and the
 * platform calls CREATOR to rebuild an Order.
 */
package com.fentadex.woocommerceapp.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fentadex.woocommerceapp.model.common.Billing
import com.fentadex.woocommerceapp.model.common.Shipping

data class Order(var id: Int? = null,
                 var number: String? = null,
                 var status: String? = null,
                 var currency: String? = null,

                 @SerializedName("date_created")
                 var dateCreated: String? = null,

                 @SerializedName("date_created_gmt")
                 var dateCreatedGmt: String? = null,

                 @SerializedName("shipping_total")
                 var shippingTotal: String? = null,

                 var total: String? = null,

                 @SerializedName("total_tax")
                 var totalTax: String? = null,

                 @SerializedName("customer_note")
                 var customerNote: String? = null,

                 var billing: Billing? = null,
                 var shipping: Shipping? = null,

                 @SerializedName("line_items")
                 var lineItems: ArrayList<LineItem> = arrayListOf(),

                 @SerializedName("currency_symbol")
                 var currencySymbol: String? = null,

                 var deleted: Boolean? = false,

                 @SerializedName("customer_id")
                 var customerId: Int = 0) : Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each read takes the next value in the
     * order writeToParcel wrote it. For example, a null id was written as a single 0, so the first
     * readInt returns 0 and no second read is made.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) Billing.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) Shipping.CREATOR.createFromParcel(source) else null,
            source.readInt().let { size ->
                ArrayList<LineItem>(size).apply { repeat(size) { add(LineItem.CREATOR.createFromParcel(source)) } }
            },
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(number)
        writeString(status)
        writeString(currency)
        writeString(dateCreated)
        writeString(dateCreatedGmt)
        writeString(shippingTotal)
        writeString(total)
        writeString(totalTax)
        writeString(customerNote)
        // Inside apply the receiver is the Billing, so writeToParcel goes to Billing while
        // writeInt resolves to the Parcel; this@with hands that Parcel to Billing.
        billing?.apply {
            writeInt(1)
            writeToParcel(this@with, 0)
        } ?: writeInt(0)
        shipping?.apply {
            writeInt(1)
            writeToParcel(this@with, 0)
        } ?: writeInt(0)
        // The count goes first so the reader can size the list and call LineItem's creator that
        // many times; an empty list writes only the 0.
        writeInt(lineItems.size)
        lineItems.forEach { it.writeToParcel(this, 0) }
        writeString(currencySymbol)
        // Here false gives 1, 0 and null gives a lone 0, so the reader can tell false from null.
        deleted?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        // customerId is not nullable, so it is written without a flag.
        writeInt(customerId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order = Order(source)

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
