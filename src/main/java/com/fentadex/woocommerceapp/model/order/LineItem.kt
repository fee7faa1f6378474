/*
 * Models an order line item, with Gson SerializedName mapping snake_case JSON keys, and makes it
 * Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order.
 * Nullable ints go as a flag and then the value, and taxes go as a count followed by each Tax's
 * own parcel form.
 */
package com.fentadex.woocommerceapp.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so callers may omit any argument. Money amounts stay strings,
 * while price is a non-null Double defaulting to 0.0.
 */
data class LineItem(
    var id: Int? = null,
    var name: String? = null,
    @SerializedName("product_id") var productId: Int? = null,
    @SerializedName("variation_id") var variationId: Int? = null,
    var quantity: Int? = null,
    @SerializedName("tax_class") var taxClass: String? = null,
    var subtotal: String? = null,
    @SerializedName("subtotal_tax") var subtotalTax: String? = null,
    var total: String? = null,
    @SerializedName("total_tax") var totalTax: String? = null,
    var taxes: ArrayList<Tax> = ArrayList(),
    var sku: String? = null,
    var price: Double = 0.0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Nullable ints are written as a presence flag followed by the value
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else
            parcel.writeInt(0)
        // writeString accepts null, so nullable strings need no presence flag, unlike the Int
        // fields.
        parcel.writeString(name)

        if (productId != null) {
            parcel.writeInt(1)
            parcel.writeInt(productId!!)
        } else
            parcel.writeInt(0)

        if (variationId != null) {
            parcel.writeInt(1)
            parcel.writeInt(variationId!!)
        } else
            parcel.writeInt(0)

        if (quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        } else
            parcel.writeInt(0)

        parcel.writeString(taxClass)
        parcel.writeString(subtotal)
        parcel.writeString(subtotalTax)
        parcel.writeString(total)
        parcel.writeString(totalTax)

        // The count goes first so the reader knows how many Tax records follow; two taxes write 2,
        // then two records.
        parcel.writeInt(taxes.size)
        for(tax in taxes){
            // Each Tax writes itself inline, so its layout must match what Tax.CREATOR reads back.
            tax.writeToParcel(parcel, 0)
        }

        parcel.writeString(sku)
        // price is non-null, so it is written directly as the final field.
        parcel.writeDouble(price)

    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelables through a field named CREATOR, which this companion object
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<LineItem> {
        override fun createFromParcel(parcel: Parcel): LineItem {
            // Named arguments are evaluated in the order written, matching the write order. A null
            // id consumes one int (the 0 flag), while a present id consumes two.
            return LineItem(
                id = if(parcel.readInt() != 0) parcel.readInt() else null,
                name = parcel.readString(),
                productId = if(parcel.readInt() != 0) parcel.readInt() else null,
                variationId = if(parcel.readInt() != 0) parcel.readInt() else null,
                quantity = if(parcel.readInt() != 0) parcel.readInt() else null,
                taxClass = parcel.readString(),
                subtotal= parcel.readString(),
                subtotalTax = parcel.readString(),
                total = parcel.readString(),
                totalTax = parcel.readString(),
                taxes = ArrayList<Tax>().apply{
                    val size = parcel.readInt()
                    // Runs size times and reads nothing when size is 0; a size of 3 reads three
                    // Tax records.
                    for(i in size downTo 1){
                        add(Tax.CREATOR.createFromParcel(parcel))
                    }
                },
                sku = parcel.readString(),
                price = parcel.readDouble()
            )
        }

        /**
         * Returns an array of the requested length filled with nulls.
         */
        override fun newArray(size: Int): Array<LineItem?> {
            return arrayOfNulls(size)
        }
    }


}
