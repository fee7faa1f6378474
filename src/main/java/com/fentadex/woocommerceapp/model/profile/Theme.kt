/*
 * Holds a theme's details, filled from JSON by Gson through the serialized names, and lets the
 * object travel between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order, and Creator rebuilds a Theme by reading them back in that same order. Nullable
 * booleans use a flag-then-value layout, so a missing flag is restored as null rather than false.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Theme(
    var name: String? = null,
    var version: String? = null,
    @SerializedName("version_latest") var versionLatest: String? = null,
    @SerializedName("author_url") var authorUrl: String? = null,
    @SerializedName("is_child_theme") var isChildTheme: Boolean? = null,
    @SerializedName("has_woocommerce_support") var hasWoocommerceSupport: Boolean? = null,
    @SerializedName("has_woocommerce_file") var hasWoocommerceFile: Boolean? = null,
    @SerializedName("has_outdated_templates") var hasOutdatedTemplates: Boolean? = null,
    @SerializedName("parent_name") var parentName: String? = null,
    @SerializedName("parent_version") var parentVersion: String? = null,
    @SerializedName("parent_version_latest") var parentVersionLatest: String? = null,
    @SerializedName("parent_author_url") var parentAuthorUrl: String? = null
) : Parcelable {

    /**
     * Write order is four strings, four flagged booleans, then four strings. createFromParcel
     * reads positionally, so reordering or adding a field here without the same change there
     * shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(version)
        parcel.writeString(versionLatest)
        parcel.writeString(authorUrl)
        writeNullableBoolean(parcel, isChildTheme)
        writeNullableBoolean(parcel, hasWoocommerceSupport)
        writeNullableBoolean(parcel, hasWoocommerceFile)
        writeNullableBoolean(parcel, hasOutdatedTemplates)
        parcel.writeString(parentName)
        parcel.writeString(parentVersion)
        parcel.writeString(parentVersionLatest)
        parcel.writeString(parentAuthorUrl)
    }

    // A presence flag precedes the value so that null survives the round trip
    private fun writeNullableBoolean(parcel: Parcel, value: Boolean?) {
        if (value != null) {
            parcel.writeInt(1)
            // Example: false is written as the ints 1 then 0, true as 1 then 1, and null as a
            // single 0. The entry therefore takes one or two ints depending on presence.
            parcel.writeInt(if (value) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = Creator()
    }
}
