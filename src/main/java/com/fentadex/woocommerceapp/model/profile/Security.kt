/*
 * Models two nullable security flags read from JSON and makes them Parcelable. Each flag is
 * written as a presence int and then 0 or 1, so null, false and true stay distinct. The Creator
 * reads them back in the same order, and Profile embeds this output inline within its own parcel.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Security(
        @SerializedName("secure_connection")
        var secureConnection: Boolean? = null,
        @SerializedName("hide_errors")
        var hideErrors: Boolean? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null flag writes 0, true writes 1,1 and false writes 1,0.
        secureConnection?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        hideErrors?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Security> {
        override fun createFromParcel(parcel: Parcel) = Security(
                parcel.readInt().takeIf { it != 0 }?.let {
                    /*to boolean*/
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // Reached only after a non-zero presence flag; the next int gives true
                        // when non-zero and false when 0.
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

        override fun newArray(size: Int): Array<Security?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Security> = Creator()
    }

}
