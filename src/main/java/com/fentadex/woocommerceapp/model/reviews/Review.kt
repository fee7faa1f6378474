/*
 * Models one product review that Gson fills from JSON, where the SerializedName keys map the
 * snake_case JSON names to properties, and makes it Parcelable. writeToParcel emits the fields in
 * declaration order, and Creator reads them back in that same order, so the two must change
 * together. Strings pass through writeString, which carries null itself; other nullables get a
 * flag.
 */
package com.fentadex.woocommerceapp.model.reviews

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fentadex.woocommerceapp.model.common.Links

data class Review(
    var id: Int? = null,
    @SerializedName("date_created")
    var dateCreated: String? = null,
    @SerializedName("date_created_gmt")
    var dateCreatedGmt: String? = null,
    @SerializedName("product_id")
    var productId: Int? = null,
    var status: String? = null,
    var reviewer: String? = null,
    @SerializedName("reviewer_email")
    var reviewerEmail: String? = null,
    var review: String? = null,
    var rating: Int? = null,
    var verified: Boolean? = null,
    @SerializedName("reviewer_avatar_urls")
    var reviewerAvatarUrls: ReviewerAvatarUrls? = null,
    @SerializedName("_links")
    var links: Links? = null,
    var deleted: Boolean? = false,
) : Parcelable {
    class Creator : Parcelable.Creator<Review?> {
        override fun createFromParcel(parcel: Parcel): Review {
            // Kotlin evaluates these constructor arguments left to right, so each read takes the
            // value that writeToParcel wrote at the same position. For example, id = 5 leaves 1, 5
            // in the parcel and is read back as 5, while a null id leaves only 0, so the second
            // readInt is skipped.
            return Review(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) ReviewerAvatarUrls.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) { parcel.writeInt(1); parcel.writeInt(id!!) } else parcel.writeInt(0)
        parcel.writeString(dateCreated)
        parcel.writeString(dateCreatedGmt)
        if (productId != null) { parcel.writeInt(1); parcel.writeInt(productId!!) } else parcel.writeInt(0)
        parcel.writeString(status)
        parcel.writeString(reviewer)
        parcel.writeString(reviewerEmail)
        parcel.writeString(review)
        if (rating != null) { parcel.writeInt(1); parcel.writeInt(rating!!) } else parcel.writeInt(0)
        // After its flag, verified is stored as the int 1 or 0, and the reader turns it back into
        // a Boolean by comparing it with 0.
        if (verified != null) { parcel.writeInt(1); parcel.writeInt(if (verified!!) 1 else 0) } else parcel.writeInt(0)
        // Each nested object writes its fields inline after its flag, so the reader must call the
        // matching CREATOR at this exact position.
        if (reviewerAvatarUrls!=null){parcel.writeInt(1);
            reviewerAvatarUrls!!.writeToParcel(
                parcel,0)}
        else {parcel.writeInt(0)}
        if (links!=null){parcel.writeInt(1); links!!.writeToParcel(parcel,0)}
        else {parcel.writeInt(0)}
        // deleted defaults to false, but an explicit null still survives the round trip because it
        // is flagged like the other nullables.
        if (deleted != null) { parcel.writeInt(1); parcel.writeInt(if (deleted!!) 1 else 0) } else parcel.writeInt(0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review?> = Creator()
    }
}
