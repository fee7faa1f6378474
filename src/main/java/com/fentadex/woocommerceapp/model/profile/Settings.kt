/*
 * Holds store settings parsed from JSON, with Gson SerializedName keys mapping snake_case fields
 * to properties, and lets them pass through an Android Parcel. The Parcel constructor must read
 * the fields in the same order writeToParcel writes them. Nullable Boolean and Int fields and the
 * nested Taxonomies each get a presence int first. Strings rely on Parcel's own null handling.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Settings(
        @SerializedName("api_enabled")
        var apiEnabled: Boolean? = null,
        @SerializedName("force_ssl")
        var forceSsl: Boolean? = null,
        var currency: String? = null,
        @SerializedName("currency_symbol")
        var currencySymbol: String? = null,
        @SerializedName("currency_position")
        var currencyPosition: String? = null,
        @SerializedName("thousand_separator")
        var thousandSeparator: String? = null,
        @SerializedName("decimal_separator")
        var decimalSeparator: String? = null,
        @SerializedName("number_of_decimals")
        var numberOfDecimals: Int? = null,
        @SerializedName("geolocation_enabled")
        var geolocationEnabled: Boolean? = null,
        var taxonomies: Taxonomies? = null
) : Parcelable {

    /**
     * The first readInt of each flagged field is its flag, and the value int is read only when the
     * flag is non-zero. For example, 1 then 0 gives false, and 0 alone gives null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            if (parcel.readInt() != 0) Taxonomies.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        apiEnabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        forceSsl?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        // Strings carry no separate flag, because writeString records null itself.
        parcel.writeString(currency)
        parcel.writeString(currencySymbol)
        parcel.writeString(currencyPosition)
        parcel.writeString(thousandSeparator)
        parcel.writeString(decimalSeparator)

        // A flag keeps 0 apart from null: 0 is written as 1,0 and null as a lone 0.
        numberOfDecimals?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        geolocationEnabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        // Taxonomies is written inline, so the reader calls Taxonomies.createFromParcel at this
        // same position.
        taxonomies?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances, and newArray returns an all-null array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            return Settings(parcel)
        }

        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }
}
