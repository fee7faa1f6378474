/*
 * Holds one tax line of an order, mapping snake_case JSON keys through Gson's SerializedName, and
 * parcels it field by field. The three nullable non-string values each get a presence flag, while
 * the four strings are written directly; writeToParcel and the private constructor must agree on
 * this order.
 */
package com.fentadex.woocommerceapp.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TaxLine(
    private var id: Int? = null,
    @SerializedName("rate_code")
    var rateCode: String? = null,
    @SerializedName("rate_id")
    var rateId: Int? = null,
    var label: String? = null,
    var compound: Boolean? = null,
    @SerializedName("tax_total")
    var taxTotal: String? = null,
    @SerializedName("shipping_tax_total")
    var shippingTaxTotal: String? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (1 = set, 0 = null)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(rateCode)
        // rateId uses the same flag-then-value scheme as id, so a null rate stays distinct from
        // any real rate id.
        val rateId = this.rateId
        if (rateId != null) {
            parcel.writeInt(1)
            parcel.writeInt(rateId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(label)
        // When set, compound takes two ints: flag 1, then 1 for true or 0 for false, so true
        // writes 1,1, false writes 1,0 and null writes a single 0; the reader treats a nonzero
        // second int as true.
        val compound = this.compound
        if (compound != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (compound) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(taxTotal)
        parcel.writeString(shippingTaxTotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxLine> {
        override fun createFromParcel(parcel: Parcel): TaxLine {
            return TaxLine(parcel)
        }

        override fun newArray(size: Int): Array<TaxLine?> {
            return arrayOfNulls(size)
        }
    }
}
