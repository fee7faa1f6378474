/*
 * Describes a shipping class by id, name, slug, description and count, and converts it to and from
 * a Parcel so it can travel in intents or bundles. The CREATOR rebuilds an instance from the same
 * field sequence that writeToParcel emits.
 */
package com.fentadex.woocommerceapp.model.products

import android.os.Parcel
import android.os.Parcelable

data class ShippingClass(
    val id:Int,
    val name:String?,
    val slug:String?,
    val description:String?,
    val count:Int
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingClass> = object : Parcelable.Creator<ShippingClass> {
            override fun createFromParcel(parcel: Parcel): ShippingClass {
                // Arguments match the write order: an int, three strings, then an int. Reading out
                // of step would misassign values or misread the parcel.
                return ShippingClass(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ShippingClass?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the class carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(description)
        parcel.writeInt(count)
    }
}
