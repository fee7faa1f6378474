/*
 * Holds one order refund, an optional id plus refund and total strings, and makes it Parcelable so
 * Android can pass it between components.
 */
package com.fentadex.woocommerceapp.model.order

import android.os.Parcel
import android.os.Parcelable

data class Refund(
    var id: Int? = null,
    var refund: String? = null,
    var total: String? = null
) : Parcelable {
    // A nullable id is preceded by a presence flag (1 = set, 0 = null)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Order must match the private constructor: id flag, optional id, refund, total; reordering
     * either side misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(refund)
        parcel.writeString(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks up to rebuild instances; newArray only allocates an array
     * of nulls.
     */
    companion object CREATOR : Parcelable.Creator<Refund> {
        override fun createFromParcel(parcel: Parcel): Refund {
            return Refund(parcel)
        }

        override fun newArray(size: Int): Array<Refund?> {
            return arrayOfNulls(size)
        }
    }
}
