/*
 * Holds the reviewer avatar URLs that Gson maps from the JSON keys 24, 48 and 96, and makes them
 * Parcelable by writing the three strings in a fixed order and reading them back in that order.
 */
package com.fentadex.woocommerceapp.model.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReviewerAvatarUrls(
    @SerializedName("24")
    var _24: String? = null,
    @SerializedName("48")
    val _48: String? = null,
    @SerializedName("96")
    val _96: String? = null
) : Parcelable {
    fun get24(): String? = _24
    fun get48(): String? = _48
    fun get96(): String? = _96
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_24)
        parcel.writeString(_48)
        parcel.writeString(_96)
    }
    class Creator : Parcelable.Creator<ReviewerAvatarUrls?> {
        override fun createFromParcel(parcel: Parcel): ReviewerAvatarUrls {
            // The arguments are evaluated left to right, so the three reads fill _24, _48 and _96
            // in the order writeToParcel wrote them, and a null string comes back as null.
            return ReviewerAvatarUrls(parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<ReviewerAvatarUrls?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewerAvatarUrls?> = Creator()
    }
}
