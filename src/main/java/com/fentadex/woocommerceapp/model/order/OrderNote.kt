/*
 * Holds one note on an order, as Gson fills it from JSON, and passes between Android components as
 * a Parcelable. The Parcel constructor reads values in the same order writeToParcel writes them.
 * The id and the two Booleans carry a leading presence flag so that null survives the trip.
 */
package com.fentadex.woocommerceapp.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * publicNote is filled from the customer_note key, not from a key named after itself.
 */
data class OrderNote(val id: Int? = null,
                     val author: String? = null,

                     @SerializedName("date_created")
                     val dateCreated: String? = null,

                     @SerializedName("date_created_gmt")
                     val dateCreatedGMT: String? = null,

                     val note: String? = null,

                     @SerializedName("customer_note")
                     val publicNote: Boolean? = null,

                     @SerializedName("added_by_user")
                     val addedByUser: Boolean? = null) : Parcelable {

    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readInt() != 0 else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(author)
        writeString(dateCreated)
        writeString(dateCreatedGMT)
        writeString(note)
        // A present Boolean takes two ints, 1 then 1 or 0, while null takes a single 0, so true,
        // false and null all read back unchanged.
        publicNote?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        addedByUser?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderNote> = object : Parcelable.Creator<OrderNote> {
            override fun createFromParcel(source: Parcel): OrderNote = OrderNote(source)

            override fun newArray(size: Int): Array<OrderNote?> = arrayOfNulls(size)
        }
    }
}
