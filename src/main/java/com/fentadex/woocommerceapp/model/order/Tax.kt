/*
 * Holds one tax amount with an optional id, total and subtotal strings; ShippingLine nests a list
 * of these and parcels them through writeToParcel and createFromParcel directly.
 */
package com.fentadex.woocommerceapp.model.order

import android.os.Parcel
import android.os.Parcelable

data class Tax(
    var id: Int? = null,
    var total: String? = null,
    var subtotal: String? = null
) : Parcelable {
    // A nullable id is preceded by a presence flag (1 = set, 0 = null)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes the id flag, the optional id, then total and subtotal; ShippingLine reads tax records
     * back to back, so an extra or missing field here shifts every following tax.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(total)
        parcel.writeString(subtotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tax> {
        override fun createFromParcel(parcel: Parcel): Tax {
            return Tax(parcel)
        }

        override fun newArray(size: Int): Array<Tax?> {
            return arrayOfNulls(size)
        }
    }
}
