/*
 * Carries one link target through a Parcel: writeToParcel writes the nullable href as a single
 * string, and createFromParcel reads it back from that same slot.
 */
package com.fentadex.woocommerceapp.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of an object's "_links" lists: {"href": "<url>"}.
 */
data class HrefLink(
    val href: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(href)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<HrefLink> {
        override fun createFromParcel(parcel: Parcel): HrefLink {
            return HrefLink(parcel.readString())
        }

        override fun newArray(size: Int): Array<HrefLink?> {
            return arrayOfNulls(size)
        }
    }
}
