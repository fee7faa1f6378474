// Stand-in for Yalantis Context-Menu's MenuParams, because no registry serves the library; only the
// parameters the app passes.
package com.yalantis.contextmenu.lib

import android.os.Parcel
import android.os.Parcelable

class MenuParams(
    val actionBarSize: Int = 0,
    val menuObjects: List<MenuObject> = listOf(),
    val isClosableOutside: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(actionBarSize)
        dest.writeTypedList(menuObjects)
        dest.writeInt(if (isClosableOutside) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MenuParams> {
        override fun createFromParcel(source: Parcel) =
            MenuParams(source.readInt(), source.createTypedArrayList(MenuObject)!!, source.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<MenuParams>(size)
    }
}
