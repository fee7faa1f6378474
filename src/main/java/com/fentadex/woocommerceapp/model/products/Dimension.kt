/*
 * Holds a product's length, width and height as nullable strings and makes them Parcelable, so
 * Android can pass a Dimension between components.
 */
package com.fentadex.woocommerceapp.model.products

import android.os.Parcel
import android.os.Parcelable

data class Dimension (var length:String?=null,
                      var width:String?=null,
                      var height:String?=null): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dimension> = object : Parcelable.Creator<Dimension> {
            override fun createFromParcel(parcel: Parcel): Dimension {
                // Reads the three strings in the order writeToParcel writes them; changing either
                // order would swap length, width and height.
                return Dimension(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Dimension?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are stored.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(length)
        parcel.writeString(width)
        parcel.writeString(height)
    }
}
