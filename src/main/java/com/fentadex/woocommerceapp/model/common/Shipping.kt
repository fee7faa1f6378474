/*
 * The shipping address model that Gson fills from the API's snake_case keys and that Android can
 * parcel. writeToParcel writes the nine nullable strings in constructor order, and CREATOR reads
 * them back positionally. The parcel therefore has no field tags, and a field added, removed or
 * moved has to change in both places at once.
 */
package com.fentadex.woocommerceapp.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The shipping address of a customer or an order: Billing's fields without email and phone,
 * in the same order.
 */
data class Shipping(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    val company: String? = null,
    @SerializedName("address_1") val address1: String? = null,
    @SerializedName("address_2") val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postcode: String? = null,
    val country: String? = null
) : Parcelable {

    /**
     * Each writeString stores null as its own marker, so a field that was null reads back as null
     * rather than as an empty string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(company)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postcode)
        parcel.writeString(country)
    }

    /**
     * The value is 0 because the layout holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shipping> = object : Parcelable.Creator<Shipping> {
            // Reads the nine strings in constructor order, the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Shipping {
                return Shipping(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // The slots start null and are filled by the caller, which is why the element type is
            // nullable.
            override fun newArray(size: Int): Array<Shipping?> {
                return arrayOfNulls(size)
            }
        }
    }
}
