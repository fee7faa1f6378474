/*
 * Models an image record whose snake_case JSON keys are mapped by Gson, and lets it travel through
 * an Android Parcel. writeToParcel writes eight values in declaration order, and the CREATOR
 * companion rebuilds the object from them. Only id needs a presence flag, because
 * readString/writeString already carry null strings.
 */
package com.fentadex.woocommerceapp.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    val id: Int?=null,
    @SerializedName("date_created")
    val dateCreated:String?=null,
    @SerializedName("date_created_gmt")
    val dateCreatedGmt:String?=null,
    @SerializedName("date_modified")
    val dateModified:String?=null,
    @SerializedName("date_modified_gmt")
    val dateModifiedGmt:String?=null,
    val src:String?=null,
    val name:String?=null,
    val alt:String?=null
):Parcelable {

    /**
     * Because id is a val, it smart-casts here without a local copy. It is written as flag 1 plus
     * its value, or as flag 0 alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(id!=null){
            parcel.writeInt(1)
            parcel.writeInt(id)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(dateCreated)
        parcel.writeString(dateCreatedGmt)
        parcel.writeString(dateModified)
        parcel.writeString(dateModifiedGmt)
        parcel.writeString(src)
        parcel.writeString(name)
        parcel.writeString(alt)
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // The arguments are positional and must match the write order: id, dateCreated,
            // dateCreatedGmt, dateModified, dateModifiedGmt, src, name, alt.
            return Image(
                if(parcel.readInt()!=0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
