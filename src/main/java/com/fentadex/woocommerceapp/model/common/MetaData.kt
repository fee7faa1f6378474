/*
 * Holds a key with an optional id and an optional list of string values, and makes it parcelable.
 * The CREATOR companion reads back id, key and value in the order writeToParcel wrote them. The id
 * uses a presence flag, and the string list relies on Parcel's own null handling.
 */
package com.fentadex.woocommerceapp.model.common

import android.os.Parcel
import android.os.Parcelable

data class MetaData(
    var id:Int?=null,
    var key:String?=null,
    var value:List<String>?=null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is a mutable var, so it is copied into a local to allow the smart cast.
        val id = this.id
        if(id!=null){
            parcel.writeInt(1)
            parcel.writeInt(id)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(key)
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null. A non-null value comes back as an ArrayList.
        parcel.writeStringList(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaData> {
        override fun createFromParcel(parcel: Parcel): MetaData {
            return MetaData(
                if(parcel.readInt()!=0) parcel.readInt() else null,
                parcel.readString(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<MetaData?> {
            return arrayOfNulls(size)
        }
    }
}
