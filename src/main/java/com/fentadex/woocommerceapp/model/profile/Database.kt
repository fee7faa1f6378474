package com.fentadex.woocommerceapp.model.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The "database" section of the system status. Every field defaults to null, so JSON keys that
 * are absent stay null.
 */
data class Database(
    @SerializedName("wc_database_version") var wcDatabaseVersion: String? = null,
    @SerializedName("database_prefix") var databasePrefix: String? = null,
    @SerializedName("maxmind_geoip_database") var maxmindGeoipDatabase: String? = null,
    @SerializedName("database_tables") var databaseTables: DatabaseTables? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(wcDatabaseVersion)
        parcel.writeString(databasePrefix)
        parcel.writeString(maxmindGeoipDatabase)
        // The nested tables are written inline after a presence flag (0 means null).
        databaseTables?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Database> {
        override fun createFromParcel(parcel: Parcel): Database {
            return Database(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) DatabaseTables.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Database?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Database> = Creator()
    }
}
