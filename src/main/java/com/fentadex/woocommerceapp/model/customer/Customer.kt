/*
 * Holds one customer record whose snake_case JSON keys Gson maps through SerializedName, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fields in one fixed
 * order, and the Parcel constructor reads them back in that same order. Android rebuilds instances
 * through the static CREATOR field, which delegates to that constructor.
 */
package com.fentadex.woocommerceapp.model.customer

import android.os.Parcel
import android.os.Parcelable

import com.fentadex.woocommerceapp.model.common.Billing
import com.fentadex.woocommerceapp.model.common.Links
import com.fentadex.woocommerceapp.model.common.Shipping

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null except deleted, which defaults to false, so Gson leaves a
 * property at its default when its key is absent from the JSON.
 */
data class Customer(
    val id: Int? = null,
    val name: String? = null,
    @SerializedName("date_created") var dateCreated: String? = null,
    @SerializedName("date_created_gmt") var dateCreatedGmt: String? = null,
    @SerializedName("date_modified") var dateModified: String? = null,
    @SerializedName("date_modified_gmt") var dateModifiedGmt: String? = null,
    var email: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    var role: String? = null,
    var username: String? = null,
    var billing: Billing? = null,
    var shipping: Shipping? = null,
    @SerializedName("is_paying_customer") var isPayingCustomer: Boolean? = null,
    @SerializedName("avatar_url") var avatarUrl: String? = null,
    val slug: String? = null,
    @SerializedName("_links") val links: Links? = null,
    var deleted: Boolean? = false
) : Parcelable {
    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { Billing.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { Shipping.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // Nested objects are read through their own CREATOR, so this relies on Billing,
            // Shipping and Links each reading exactly what their writeToParcel wrote.
            Links.CREATOR.createFromParcel(
                parcel
            )
        },
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * Must stay in step with the Parcel constructor field by field, so any new property has to be
     * added to both in the same position. For example, id 5 writes 1 then 5, and a null id writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(dateCreated)
        parcel.writeString(dateCreatedGmt)
        parcel.writeString(dateModified)
        parcel.writeString(dateModifiedGmt)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(role)
        parcel.writeString(username)
        billing?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        shipping?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        // A nullable Boolean takes two ints: true writes 1,1, false writes 1,0, and null writes a
        // single 0.
        isPayingCustomer?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(
            0
        )
        parcel.writeString(avatarUrl)
        parcel.writeString(slug)
        links?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        deleted?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)

    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(parcel)
        }

        /**
         * The slots start as null and are filled later by the caller.
         */
        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = Creator()
    }
}
