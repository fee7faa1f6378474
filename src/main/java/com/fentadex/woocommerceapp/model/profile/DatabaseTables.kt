/*
 * Holds a set of nullable true/false flags read from JSON, each property filled from the
 * snake_case key named in its SerializedName annotation, and lets the set travel between Android
 * components as a Parcelable. writeToParcel turns each flag into one or two ints.
 * Creator.createFromParcel reads them back in the same field order to rebuild an equal instance.
 * The CREATOR field is what the Android parcel machinery looks up to unparcel the class.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var defaulting to null, so a key missing from the JSON stays null, which is
 * distinct from false; the parcel format below keeps that three-way distinction.
 */
data class DatabaseTables(
    @SerializedName("woocommerce_sessions")
    var woocommerceSessions: Boolean? = null,
    @SerializedName("woocommerce_api_keys")
    var woocommerceApiKeys: Boolean? = null,
    @SerializedName("woocommerce_attribute_taxonomies")
    var woocommerceAttributeTaxonomies: Boolean? = null,
    @SerializedName("woocommerce_downloadable_product_permissions")
    var woocommerceDownloadableProductPermissions: Boolean? = null,
    @SerializedName("woocommerce_order_items")
    var woocommerceOrderItems: Boolean? = null,
    @SerializedName("woocommerce_order_itemmeta")
    var woocommerceOrderItemmeta: Boolean? = null,
    @SerializedName("woocommerce_tax_rates")
    var woocommerceTaxRates: Boolean? = null,
    @SerializedName("woocommerce_tax_rate_locations")
    var woocommerceTaxRateLocations: Boolean? = null,
    @SerializedName("woocommerce_shipping_zones")
    var woocommerceShippingZones: Boolean? = null,
    @SerializedName("woocommerce_shipping_zone_locations")
    var woocommerceShippingZoneLocations: Boolean? = null,
    @SerializedName("woocommerce_shipping_zone_methods")
    var woocommerceShippingZoneMethods: Boolean? = null,
    @SerializedName("woocommerce_payment_tokens")
    var woocommercePaymentTokens: Boolean? = null,
    @SerializedName("woocommerce_payment_tokenmeta")
    var woocommercePaymentTokenmeta: Boolean? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each value is preceded by a presence flag; a lone 0 marks null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Worked case: true writes 1 then 1, false writes 1 then 0, and null writes only 0, so a
        // parcel for all thirteen fields takes between 13 and 26 ints.
        woocommerceSessions?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceApiKeys?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceAttributeTaxonomies?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceDownloadableProductPermissions?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceOrderItems?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceOrderItemmeta?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceTaxRates?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceTaxRateLocations?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceShippingZones?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceShippingZoneLocations?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommerceShippingZoneMethods?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommercePaymentTokens?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        woocommercePaymentTokenmeta?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<DatabaseTables> {
        override fun createFromParcel(parcel: Parcel): DatabaseTables {
            // Arguments are evaluated left to right, so the reads follow the field order of
            // writeToParcel; reordering either side, or adding a property to only one, would shift
            // every later value. The inner readInt runs only when the flag is non-zero.
            return DatabaseTables(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        /**
         * Allocates an array of empty slots that the framework fills when unparcelling arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<DatabaseTables?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Parcelable
         * lookup expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DatabaseTables> = Creator()
    }
}
