/*
 * Wraps one status integer for a batch error and writes it as a single int with no presence flag,
 * because status is non-null.
 */
package com.fentadex.woocommerceapp.model.webhook

import android.os.Parcel
import android.os.Parcelable

data class BatchErrorData(
    val status: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BatchErrorData> {
            override fun createFromParcel(source: Parcel): BatchErrorData = source.run {
                // Reads the one int that writeToParcel wrote. Inside a BatchError parcel, this int
                // sits right after the message string.
                BatchErrorData(readInt())
            }
            override fun newArray(size: Int): Array<BatchErrorData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status)
    }
}
