/*
 * Gathers a site profile's environment, database, theme, settings, security, pages and active
 * plugins, deserialized by Gson, and passes it between Android components as a Parcelable. Each
 * nested object is written as a presence int followed by its own writeToParcel output. Each list
 * is written as a presence int, a size, and then its items. The Creator reads the same stream back
 * in the same order and hands each part to the nested type's CREATOR. A change to field order in
 * one method must be mirrored in the other.
 */
package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Profile(
        var environment: Environment? = null,
        var database: Database? = null,
        var theme: Theme? = null,
        var settings: Settings? = null,
        var security: Security? = null,
        var pages: List<Page>? = null,
        @SerializedName("active_plugins")
        var activePlugins: List<ActivePlugin>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null nested object writes only 0, so the Creator skips it and leaves the argument
        // null. A present one writes 1 and then its fields inline, with no length prefix.
        environment?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        database?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        theme?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        settings?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        security?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // For example, two pages write 1, 2 and then each page's fields. An empty list writes 1, 0
        // and comes back as an empty list rather than null.
        pages?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        activePlugins?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Profile> {
        /**
         * Constructor arguments are evaluated top to bottom, and that order keeps each read in
         * step with the write order.
         */
        override fun createFromParcel(parcel: Parcel) = Profile(
                parcel.readInt().takeIf { it != 0 }?.let {
                    Environment.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    Database.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    Theme.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    Settings.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    Security.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // The size read here also sets the initial capacity of the ArrayList.
                    val size = parcel.readInt()
                    val list = ArrayList<Page>(size)
                    // Counting down from size to 1 only makes the loop run size times, since the
                    // index is unused; a size of 0 runs no iterations.
                    for (i in size downTo 1) list.add(Page.CREATOR.createFromParcel(parcel))
                    list
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    val list = ArrayList<ActivePlugin>(size)
                    for (i in size downTo 1) list.add(ActivePlugin.CREATOR.createFromParcel(parcel))
                    list
                }
        )

        /**
         * Returns an array of nulls that the platform fills when it unparcels arrays of Profile.
         */
        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = Creator()
    }

}
