/*
 * Holds one shipping line of an order with its nested taxes, maps snake_case JSON keys through
 * Gson's SerializedName, and flattens the whole tree into a Parcel. The Parcel layout is the id
 * flag, four strings, then a tax count followed by each Tax written by Tax.writeToParcel and read
 * back by Tax.createFromParcel, so both classes' layouts must stay in step.
 */
package com.fentadex.woocommerceapp.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ShippingLine(
    var id: Int? = null,
    @SerializedName("method_title")
    var methodTitle: String? = null,
    @SerializedName("method_id")
    var methodId: String? = null,
    var total: String? = null,
    @SerializedName("total_tax")
    var totalTax: String? = null,

    var taxes: ArrayList<Tax> = arrayListOf()
) : Parcelable {

    // A nullable id is preceded by a presence flag; taxes are a count followed by each tax
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Tax>(size).apply { repeat(size) { add(Tax.createFromParcel(parcel)) } }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(methodTitle)
        parcel.writeString(methodId)
        parcel.writeString(total)
        parcel.writeString(totalTax)
        // The count lets the reader size its list and know how many records follow; two taxes
        // write 2 then two Tax records, while an empty list writes only 0.
        parcel.writeInt(taxes.size)
        for (i in taxes){
            i.writeToParcel(parcel,0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingLine> {
        override fun createFromParcel(parcel: Parcel): ShippingLine {
            return ShippingLine(parcel)
        }

        override fun newArray(size: Int): Array<ShippingLine?> {
            return arrayOfNulls(size)
        }
    }
}
