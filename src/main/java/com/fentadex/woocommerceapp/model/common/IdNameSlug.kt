/*
 * Holds an id, name and slug and lets the object travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the CREATOR companion reads them back in that same
 * order. A nullable id is stored as a flag followed by its value, so null survives the round trip.
 */
package com.fentadex.woocommerceapp.model.common

import android.os.Parcel
import android.os.Parcelable

data class IdNameSlug(
    var id:Int?=null,
    var name:String?=null,
    var slug:String?=null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is a mutable var, so it is copied into a local to allow the smart cast to
        // Int below.
        val id = this.id
        if(id!=null){
            parcel.writeInt(1)
            parcel.writeInt(id)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdNameSlug> {
        override fun createFromParcel(parcel: Parcel): IdNameSlug {
            // The arguments read id, name and slug in the order writeToParcel wrote them.
            return IdNameSlug(
                if(parcel.readInt()!=0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<IdNameSlug?> {
            return arrayOfNulls(size)
        }
    }
}
