/*
 * Defines a stored account record that Room persists as a table row and that can also pass between
 * Android components as a Parcelable or through Java serialization. writeToParcel flattens every
 * constructor field into a Parcel by position, and the nested Creator rebuilds an Account by
 * reading them back in that same sequence, so the two lists must always change together. CREATOR
 * is the static entry point Android looks up to do the reading.
 */
package com.fentadex.woocommerceapp.model.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The defaultValue entries set SQL column defaults, "1" for the true flags and "-1" for the two
 * webhook ids, matching the Kotlin defaults; an id of 0 lets Room generate the key on insert.
 */
@Entity
data class Account(
    var name: String?,
    var email: String?,
    var url: String?,
    var profile: String,
    var consumerKey: String?,
    var consumerSecret: String?,
    var status: Boolean,
    var uid: String,
    var push: String,
    @ColumnInfo(defaultValue = "1") var isNotificationEnabled: Boolean = true,
    @ColumnInfo(defaultValue = "1") var isCreateOrderNotificationEnabled: Boolean = true,
    @ColumnInfo(defaultValue = "1") var isUpdateOrderNotificationEnabled: Boolean = true,
    @ColumnInfo(defaultValue = "-1") var addOrderWebHookId: Int = -1,
    @ColumnInfo(defaultValue = "-1") var updateOrderWebHookId: Int = -1,
    var webHookSecretKey: String? = null,
    @ColumnInfo(defaultValue = "1") var isSoundEnabled: Boolean = true,
    @ColumnInfo(defaultValue = "1") var initWebHooks: Boolean = true,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(url)
        parcel.writeString(profile)
        parcel.writeString(consumerKey)
        parcel.writeString(consumerSecret)
        // Each Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(uid)
        parcel.writeString(push)
        parcel.writeInt(if (isNotificationEnabled) 1 else 0)
        parcel.writeInt(if (isCreateOrderNotificationEnabled) 1 else 0)
        parcel.writeInt(if (isUpdateOrderNotificationEnabled) 1 else 0)
        parcel.writeInt(addOrderWebHookId)
        parcel.writeInt(updateOrderWebHookId)
        parcel.writeString(webHookSecretKey)
        parcel.writeInt(if (isSoundEnabled) 1 else 0)
        parcel.writeInt(if (initWebHooks) 1 else 0)
        parcel.writeInt(id)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Account> {
        // Reads fields in the same order as writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Account {
            // profile, uid and push are non-null in the constructor, so their reads are asserted
            // with !!; a parcel holding null in those positions throws NullPointerException here.
            return Account(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, hence the Account? element
         * type.
         */
        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = Creator()
    }
}
