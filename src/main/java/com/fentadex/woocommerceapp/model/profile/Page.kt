/*
 * Holds one page entry of a site profile, filled from JSON by Gson using the snake_case keys, and
 * lets it travel between Android components as a Parcelable. Strings are written directly, and
 * each nullable Boolean is written as a presence int followed by a 0 or 1 value. The Creator reads
 * the values back in exactly the order writeToParcel wrote them, so adding or reordering a
 * property means changing both methods together. Profile reads lists of these through CREATOR.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Page(
        @SerializedName("page_name")
        var pageName: String? = null,
        @SerializedName("page_id")
        var pageId: String? = null,
        @SerializedName("page_set")
        var pageSet: Boolean? = null,
        @SerializedName("page_exists")
        var pageExists: Boolean? = null,
        @SerializedName("page_visible")
        var pageVisible: Boolean? = null,
        @SerializedName("shortcode")
        var shortCode: String? = null,
        @SerializedName("shortcode_required")
        var shortCodeRequired: Boolean? = null,
        @SerializedName("shortcode_present")
        var shortCodePresent: Boolean? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageName)
        parcel.writeString(pageId)
        // A null Boolean writes a single 0, and a set one writes 1 and then its value; false gives
        // 1,0 and true gives 1,1, so the reader can tell null from false.
        pageSet?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        pageExists?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        pageVisible?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // shortCode sits between pageVisible and shortCodeRequired in the stream, matching the
        // constructor position the Creator fills.
        parcel.writeString(shortCode)
        shortCodeRequired?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        shortCodePresent?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Rebuilds a Page by reading values in write order and passing them by position to the
     * constructor, so a read out of step shifts every later field.
     */
    class Creator : Parcelable.Creator<Page> {
        override fun createFromParcel(parcel: Parcel) = Page(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    /*to boolean*/
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // Reached only when the presence flag was non-zero: the next int becomes
                        // true if non-zero and false if 0. A zero flag leaves the argument null
                        // and reads no second int.
                        true
                    } ?: false
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    /*to boolean*/
                    parcel.readInt().takeIf { it != 0 }?.let {
                        true
                    } ?: false
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    /*to boolean*/
                    parcel.readInt().takeIf { it != 0 }?.let {
                        true
                    } ?: false
                },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    /*to boolean*/
                    parcel.readInt().takeIf { it != 0 }?.let {
                        true
                    } ?: false
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    /*to boolean*/
                    parcel.readInt().takeIf { it != 0 }?.let {
                        true
                    } ?: false
                }
        )

        /**
         * Returns an array of nulls that the platform fills when it unparcels arrays of Page.
         */
        override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = Creator()
    }

}
