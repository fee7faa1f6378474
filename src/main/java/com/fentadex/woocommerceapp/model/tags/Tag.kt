/*
 * Holds a tag record that Gson fills from JSON, with the "_links" key mapped onto links, and turns
 * it into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: id, name, slug, description, count, links. On reading, any nonzero
 * flag means a value follows.
 */
package com.fentadex.woocommerceapp.model.tags

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fentadex.woocommerceapp.model.common.Links

data class Tag(
    val id: Int? = null,
    var name: String? = null,
    var slug: String? = null,
    var description: String? = null,
    var count: Int? = null,

    @SerializedName("_links")
    val links: Links? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel): Tag = source.run {
                // Constructor arguments are evaluated left to right, so each read takes the next
                // slot. For example, a null id is a single 0 int, and the name string comes
                // straight after it.
                Tag(
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) Links.CREATOR.createFromParcel(this) else null
                )
            }
            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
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
        writeString(slug)
        writeString(description)
        // Copied into a local because count is a var, and Kotlin will not smart-cast a mutable
        // property to Int.
        val tagCount = count
        if (tagCount != null) {
            writeInt(1)
            writeInt(tagCount)
        } else {
            writeInt(0)
        }
        if (links != null) {
            writeInt(1)
            links.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
    }
}
