/*
 * Models one webhook entry in a batch result, with snake_case JSON keys mapped by Gson and an
 * optional error, and turns it into an Android Parcel and back. The writes in writeToParcel must
 * match the argument order in createFromParcel exactly: the id flag and value, five strings, the
 * hooks list, five more strings, then an error flag and the BatchError. A new field must go in at
 * the same position on both sides.
 */
package com.fentadex.woocommerceapp.model.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BatchWebHook(
    val id: Int? = null,
    val name: String? = null,
    val status: String? = null,
    val topic: String? = null,
    val resource: String? = null,
    val event: String? = null,
    val hooks: List<String>? = null,

    @SerializedName("delivery_url")
    val deliveryUrl: String? = null,
    @SerializedName("date_created")
    val dateCreated: String? = null,
    @SerializedName("date_created_gmt")
    val dateCreatedGMT: String? = null,
    @SerializedName("date_modified")
    val dateModified: String? = null,
    @SerializedName("date_modified_gmt")
    val dateModifiedGMT: String? = null,
    val error: BatchError? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BatchWebHook> {
            override fun createFromParcel(source: Parcel): BatchWebHook = source.run {
                // createStringArrayList returns null when writeStringList wrote a null hooks list,
                // so the cast keeps the nullable type. An empty list comes back empty.
                BatchWebHook(
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    createStringArrayList() as List<String>?,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() != 0) BatchError.CREATOR.createFromParcel(this) else null
                )
            }
            override fun newArray(size: Int): Array<BatchWebHook?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag (1/0) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id != null) {
            writeInt(1)
            writeInt(id)
        } else {
            writeInt(0)
        }
        writeString(name)
        writeString(status)
        writeString(topic)
        writeString(resource)
        writeString(event)
        writeStringList(hooks)
        writeString(deliveryUrl)
        writeString(dateCreated)
        writeString(dateCreatedGMT)
        writeString(dateModified)
        writeString(dateModifiedGMT)
        // The error is written as a flag followed by BatchError's code, message and status. If
        // BatchError's own layout changes, this reader breaks.
        if (error != null) {
            writeInt(1)
            error.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }
}
