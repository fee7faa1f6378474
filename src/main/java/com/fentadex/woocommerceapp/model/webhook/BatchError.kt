/*
 * Carries one error from a batch webhook response and writes it to a parcel as code, then message,
 * then the nested status data.
 */
package com.fentadex.woocommerceapp.model.webhook

import android.os.Parcel
import android.os.Parcelable

data class BatchError(
    val code: String,
    val message: String,
    val data: BatchErrorData
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BatchError> {
            override fun createFromParcel(source: Parcel): BatchError = source.run {
                // The !! calls throw if a string slot holds null. writeToParcel only writes the
                // non-null code and message, so a matching parcel fills both slots.
                BatchError(
                    readString()!!,
                    readString()!!,
                    BatchErrorData.CREATOR.createFromParcel(this)
                )
            }
            override fun newArray(size: Int): Array<BatchError?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(message)
        data.writeToParcel(this, 0)
    }
}
