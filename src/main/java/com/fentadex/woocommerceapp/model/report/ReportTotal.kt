/*
 * Carries one named report count (slug, name, total) and lets Android pass it between components
 * by flattening it into a Parcel and rebuilding it through CREATOR; the read order in Creator must
 * mirror the write order exactly.
 */
package com.fentadex.woocommerceapp.model.report

import android.os.Parcel
import android.os.Parcelable

data class ReportTotal(
        var slug: String? = null,
        var name: String? = null,
        var total: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportTotal> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(name)
        // Presence flag, followed by the value only when it is set
        parcel.writeInt(if (total != null) 1 else 0)
        total?.let { parcel.writeInt(it) }
    }

    class Creator : Parcelable.Creator<ReportTotal> {
        override fun createFromParcel(source: Parcel): ReportTotal {
            // Reads the two strings, then the flag; a total of 5 arrives as the ints 1, 5, while
            // null arrives as a lone 0.
            return ReportTotal(
                source.readString(),
                source.readString(),
                if (source.readInt() != 0)
                    source.readInt()
                else null
            )
        }

        override fun newArray(size: Int): Array<ReportTotal?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
