package com.fentadex.woocommerceapp.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * A product attribute. The API sends two shapes under one name: a product's "attributes" carry
 * position, visible, variation and the list of options, while a variation's "attributes" and a
 * product's "default_attributes" carry the single chosen option. Fields a shape lacks stay null.
 */
data class Attribute(
    val id: Int? = null,
    val name: String? = null,
    val position: Int? = null,
    val visible: Boolean? = null,
    val variation: Boolean? = null,
    val options: List<String>? = null,
    val option: String? = null
) : Parcelable {

    // Nullable Int and Boolean values are written as a presence flag (1/0) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
        position?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        visible?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        variation?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        // writeStringList accepts null, and createStringArrayList then returns null.
        parcel.writeStringList(options)
        parcel.writeString(option)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attribute> {
        // Reads must follow the order writeToParcel writes.
        override fun createFromParcel(parcel: Parcel): Attribute {
            return Attribute(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Attribute?> {
            return arrayOfNulls(size)
        }
    }
}
