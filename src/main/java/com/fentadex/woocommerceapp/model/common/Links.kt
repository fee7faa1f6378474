/*
 * Groups six optional lists of HrefLink, named self, collection, up, about, product and reviewer,
 * and makes them parcelable. writeToParcel encodes each list in turn, delegating every item to
 * HrefLink's own writeToParcel. createFromParcel decodes them in the same fixed order through
 * HrefLink.CREATOR. The two sides share no framing beyond the flag and the count, so the order of
 * lists and the per-item format of HrefLink must stay in step.
 */
package com.fentadex.woocommerceapp.model.common

import android.os.Parcel
import android.os.Parcelable

data class Links(
    val self:ArrayList<HrefLink>?,
    val collection:ArrayList<HrefLink>?,
    val up:ArrayList<HrefLink>?,
    val about:ArrayList<HrefLink>?,
    val product:ArrayList<HrefLink>?,
    val reviewer:ArrayList<HrefLink>?
):Parcelable {

    /**
     * The six blocks run in constructor order. For example, a self list holding two links writes
     * 1, then 2, then two HrefLink encodings, while a null list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(self!=null){
            parcel.writeInt(1)
            parcel.writeInt(self.size)
            // Items carry no separator of their own, so the reader relies on the count above and
            // on HrefLink reading exactly what it wrote.
            self.forEach { it.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }
        if(collection!=null){
            parcel.writeInt(1)
            parcel.writeInt(collection.size)
            collection.forEach { it.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }
        // An empty list writes 1 and 0, so it is rebuilt as an empty list rather than as null.
        if(up!=null){
            parcel.writeInt(1)
            parcel.writeInt(up.size)
            up.forEach { it.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }
        if(about!=null){
            parcel.writeInt(1)
            parcel.writeInt(about.size)
            about.forEach { it.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }
        if(product!=null){
            parcel.writeInt(1)
            parcel.writeInt(product.size)
            product.forEach { it.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }
        if(reviewer!=null){
            parcel.writeInt(1)
            parcel.writeInt(reviewer.size)
            reviewer.forEach { it.writeToParcel(parcel,0) }
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Links> {
        // Each list is stored as a presence flag, followed by its size and items when present
        override fun createFromParcel(parcel: Parcel): Links {
            // The flag is read first; any nonzero value means a count and that many items follow.
            val self = if(parcel.readInt()!=0){
                val sizeSelf = parcel.readInt()
                // The count is also used as the initial capacity, so the list does not grow while
                // items are added.
                val array = ArrayList<HrefLink>(sizeSelf)
                // Each call to createFromParcel consumes one item's bytes and advances the parcel
                // to the next item.
                repeat(sizeSelf){ array.add(HrefLink.CREATOR.createFromParcel(parcel)) }
                array
            }else{
                null
            }
            val collection = if(parcel.readInt()!=0){
                val sizeCollection = parcel.readInt()
                val array = ArrayList<HrefLink>(sizeCollection)
                repeat(sizeCollection){ array.add(HrefLink.CREATOR.createFromParcel(parcel)) }
                array
            }else{
                null
            }
            val up = if(parcel.readInt()!=0){
                val sizeUp = parcel.readInt()
                val array = ArrayList<HrefLink>(sizeUp)
                repeat(sizeUp){ array.add(HrefLink.CREATOR.createFromParcel(parcel)) }
                array
            }else{
                null
            }
            val about = if(parcel.readInt()!=0){
                val sizeAbout = parcel.readInt()
                val array = ArrayList<HrefLink>(sizeAbout)
                repeat(sizeAbout){ array.add(HrefLink.CREATOR.createFromParcel(parcel)) }
                array
            }else{
                null
            }
            val product = if(parcel.readInt()!=0){
                val sizeProduct = parcel.readInt()
                val array = ArrayList<HrefLink>(sizeProduct)
                repeat(sizeProduct){ array.add(HrefLink.CREATOR.createFromParcel(parcel)) }
                array
            }else{
                null
            }
            val reviewer = if(parcel.readInt()!=0){
                val sizeReviewer = parcel.readInt()
                val array = ArrayList<HrefLink>(sizeReviewer)
                repeat(sizeReviewer){ array.add(HrefLink.CREATOR.createFromParcel(parcel)) }
                array
            }else{
                null
            }
            // The values are passed positionally, matching both the constructor and the write
            // order.
            return Links(self,collection,up,about,product,reviewer)
        }

        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }
}
