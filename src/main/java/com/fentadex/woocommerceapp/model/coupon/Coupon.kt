/*
 * Carries a coupon between Android components as a Parcelable. writeToParcel flattens the eleven
 * fields into a Parcel, and CREATOR rebuilds the coupon through the Parcel constructor, which
 * reads the fields back in the same sequence. Strings are written directly because writeString
 * accepts null, while the id and the three Booleans are stored as ints.
 */
package com.fentadex.woocommerceapp.model.coupon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A coupon. Callers build it positionally in this order, leaving id and dateCreated to the
 * server; amounts stay as the API's decimal strings. The vars are the fields the edit screens set.
 */
data class Coupon(
    val id: Int? = null,
    var code: String? = null,
    var amount: String? = null,
    var description: String? = null,
    @SerializedName("date_created") val dateCreated: String? = null,
    @SerializedName("minimum_amount") var minAmount: String? = null,
    @SerializedName("maximum_amount") var maxAmount: String? = null,
    @SerializedName("discount_type") var discountType: String? = null,
    @SerializedName("individual_use") var individualUse: Boolean? = null,
    @SerializedName("free_shipping") var freeShipping: Boolean? = null,
    @SerializedName("exclude_sale_items") var excludeSaleItems: Boolean? = null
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
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * Field order must match the Parcel constructor exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present id takes two slots and a null id takes one. For example, id 57 writes 1 then
        // 57, and a null id writes only 0.
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(code)
        parcel.writeString(amount)
        parcel.writeString(description)
        parcel.writeString(dateCreated)
        parcel.writeString(minAmount)
        parcel.writeString(maxAmount)
        parcel.writeString(discountType)
        // true writes 1 then 1, false writes 1 then 0, and null writes only 0. This keeps an unset
        // flag as null on read instead of turning it into false.
        individualUse?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        freeShipping?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        excludeSaleItems?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            override fun createFromParcel(parcel: Parcel): Coupon = Coupon(parcel)

            override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
        }
    }
}
