/*
 * Describes one top-selling product and makes it Parcelable: writeToParcel emits the name, then a
 * presence flag before each nullable value, and Creator reads the same sequence back, handing the
 * nested links to Links.CREATOR. Adding or reordering a field means changing both sides together.
 */
package com.fentadex.woocommerceapp.model.report

import android.os.Parcel
import android.os.Parcelable

import com.fentadex.woocommerceapp.model.common.Links

import com.google.gson.annotations.SerializedName

data class TopSellers(
        var name: String? = null,
        @SerializedName("product_id")
        val productId: Int? = null,
        val quantity: Int? = null,
        @SerializedName("_links")
        val links: Links? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopSellers> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The block ends in a call returning Unit, so let yields a non-null result and the elvis
        // branch writes 0 only when productId is null.
        productId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        quantity?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        links?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<TopSellers> {
        override fun createFromParcel(source: Parcel): TopSellers {
            return TopSellers(
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) Links.CREATOR.createFromParcel(source) else null
            )
        }

        override fun newArray(size: Int): Array<TopSellers?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
