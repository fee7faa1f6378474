/*
 * Holds one active plugin's details as Gson maps them from the system status, and lets Android
 * pass the entry through a Parcel. writeToParcel writes seven nullable strings and then the
 * network-activated flag. The nested Creator reads those values back in the same order. The
 * companion exposes one Creator instance as CREATOR.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One entry of the system status "active_plugins" list. Every field defaults to null.
 */
data class ActivePlugin(
    var plugin: String? = null,
    var name: String? = null,
    var version: String? = null,
    @SerializedName("version_latest") var versionLatest: String? = null,
    var url: String? = null,
    @SerializedName("author_name") var authorName: String? = null,
    @SerializedName("author_url") var authorUrl: String? = null,
    @SerializedName("network_activated") var networkActivated: Boolean? = null
) : Parcelable {

    /**
     * This field order is the parcel layout, and createFromParcel depends on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The seven strings go first and in constructor order, because createFromParcel passes its
        // reads positionally.
        parcel.writeString(plugin)
        parcel.writeString(name)
        parcel.writeString(version)
        parcel.writeString(versionLatest)
        parcel.writeString(url)
        parcel.writeString(authorName)
        parcel.writeString(authorUrl)
        // Null writes a single 0; a value writes 1, then 1 or 0.
        networkActivated?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    /**
     * The value is 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is a named class rather than an anonymous object, and the companion keeps a single
     * instance of it.
     */
    class Creator : Parcelable.Creator<ActivePlugin> {
        override fun createFromParcel(parcel: Parcel): ActivePlugin {
            // The eighth argument reads the flag and then the value. The stream 1, 1 gives true,
            // 1, 0 gives false, and a lone 0 gives null.
            return ActivePlugin(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        /**
         * The array's slots start null, and the caller fills them.
         */
        override fun newArray(size: Int): Array<ActivePlugin?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivePlugin> = Creator()
    }
}
