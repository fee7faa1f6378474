// Stand-in for Yalantis Context-Menu's MenuObject (com.yalantis.contextmenu.lib), because no registry serves
// it; only the members the app calls. textColor is a colour resource, as the app passes.
package com.yalantis.contextmenu.lib

import android.os.Parcel
import android.os.Parcelable

class MenuObject(var title: String = "") : Parcelable {
    var textColor: Int = 0
    var menuTextAppearanceStyle: Int = 0
    internal var resource: Int = 0
    internal var bgColor: Int = 0

    /** The item's image, a drawable resource. */
    fun setResourceValue(value: Int) {
        resource = value
    }

    fun setBgColorValue(value: Int) {
        bgColor = value
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        intArrayOf(textColor, menuTextAppearanceStyle, resource, bgColor).forEach(dest::writeInt)
    }

    companion object CREATOR : Parcelable.Creator<MenuObject> {
        override fun createFromParcel(source: Parcel) = MenuObject(source.readString().orEmpty()).apply {
            textColor = source.readInt()
            menuTextAppearanceStyle = source.readInt()
            resource = source.readInt()
            bgColor = source.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<MenuObject>(size)
    }
}
