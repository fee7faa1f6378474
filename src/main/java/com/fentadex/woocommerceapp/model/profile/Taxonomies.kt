/*
 * Holds four nullable strings keyed external, grouped, simple and variable, and makes them
 * parcelable so Settings can embed them. The Parcel constructor reads the strings in the order
 * writeToParcel writes them.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable

data class Taxonomies(
        var external: String? = null,
        var grouped: String? = null,
        var simple: String? = null,
        var variable: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    /**
     * No tag or count is written, so the caller fixes where these four strings sit in the stream.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(external)
        parcel.writeString(grouped)
        parcel.writeString(simple)
        parcel.writeString(variable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Taxonomies> {
        override fun createFromParcel(parcel: Parcel): Taxonomies {
            return Taxonomies(parcel)
        }

        override fun newArray(size: Int): Array<Taxonomies?> {
            return arrayOfNulls(size)
        }
    }
}
