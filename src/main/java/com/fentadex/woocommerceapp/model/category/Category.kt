package com.fentadex.woocommerceapp.model.category

import android.os.Parcel
import android.os.Parcelable
import com.fentadex.woocommerceapp.model.common.Image
import com.google.gson.annotations.SerializedName

/**
 * A product category. Every parameter has a default, so Kotlin also emits a no-argument
 * constructor; name, slug and description are vars because the edit screens set them.
 */
data class Category(
    val id: Int? = null,
    var name: String? = null,
    var slug: String? = null,
    val parent: Int? = null,
    var description: String? = null,
    val display: String? = null,
    val image: Image? = null,
    @SerializedName("menu_order") val menuOrder: Int? = null,
    val count: Int? = null
) : Parcelable {

    // Nullable Ints and the image are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Field order must match the Parcel constructor exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(slug)
        parent?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(description)
        parcel.writeString(display)
        image?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        menuOrder?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        count?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category = Category(parcel)

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
