/*
 * Holds a webhook record that Gson fills from JSON, with SerializedName mapping the snake_case
 * keys, and lets it be carried inside an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. The nullable id and
 * the nested links are each preceded by a 1/0 presence flag. The strings and the hooks list rely
 * on Parcel's own null encoding.
 */
package com.fentadex.woocommerceapp.model.webhook

import android.os.Parcel
import android.os.Parcelable

import com.fentadex.woocommerceapp.model.common.Links

import com.google.gson.annotations.SerializedName

data class WebHook (
    val id: Int?=null,
    val name: String?=null,
    val status: String?=null,
    val topic: String?=null,
    val resource: String?=null,
    val event: String?=null,
    val hooks: List<String>? = null,

    @SerializedName("delivery_url")
    val deliveryUrl: String?=null,

    @SerializedName("date_created")
    val dateCreated: String?=null,

    @SerializedName("date_created_gmt")
    val dateCreatedGMT: String?=null,

    @SerializedName("date_modified")
    val dateModified: String?=null,

    @SerializedName("date_modified_gmt")
    val dateModifiedGMT: String?=null,

    @SerializedName("_links")
    val links: Links?=null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A present id is written as a flag and then the value, so id = 7 becomes 1, 7. A null
            // id is written as a single 0, and the reader checks this flag before it reads a
            // value.
            if(id != null){parcel.writeInt(1); parcel.writeInt(id)}else{parcel.writeInt(0)}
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
            // Links writes its own fields after the flag, and Links.CREATOR reads them back. Both
            // classes must keep their orders in step or every later read shifts.
            if (links != null) {
                parcel.writeInt(1)
                links!!.writeToParcel(parcel, 0)
            }else{
                parcel.writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WebHook> {
        /**
         * Each read here matches one write above in the same position. hooks comes back as an
         * ArrayList from createStringArrayList, and a null list stays null.
         */
        override fun createFromParcel(parcel: Parcel): WebHook {
            return WebHook(
                id = if (parcel.readInt() != 0) {parcel.readInt()}else{null},
                name = parcel.readString(),
                status = parcel.readString(),
                topic = parcel.readString(),
                resource = parcel.readString(),
                event = parcel.readString(),
                hooks = parcel.createStringArrayList(),
                deliveryUrl = parcel.readString(),
                dateCreated = parcel.readString(),
                dateCreatedGMT = parcel.readString(),
                dateModified = parcel.readString(),
                dateModifiedGMT = parcel.readString(),
                links = if (parcel.readInt() != 0) {Links.CREATOR.createFromParcel(parcel)}else{null}
            )
        }

        /**
         * Returns an empty array of the requested size for Parcelable array reads.
         */
        override fun newArray(size: Int): Array<WebHook?> {
            return arrayOfNulls(size)
        }
    }
}
