/*
 * Holds the figures for one group of a sales report, stored as a value in SalesTotal.totals, and
 * parcels them in a fixed sequence: strings are written directly, while each nullable Int gets a 1
 * or 0 flag first. Creator's reads must line up with those writes one for one.
 */
package com.fentadex.woocommerceapp.model.report

import android.os.Parcel
import android.os.Parcelable

data class Totals(
        var sales: String? = null,
        val orders: Int? = null,
        val items: Int? = null,
        val tax: String? = null,
        val shipping: String? = null,
        val discount: String? = null,
        val customers: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Totals> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sales)

        // With orders = 3 and items = null this writes the ints 1, 3, 0; the elvis fires only on
        // null, since the let block evaluates to Unit.
        orders?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(tax)
        parcel.writeString(shipping)
        parcel.writeString(discount)

        customers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<Totals> {
        override fun createFromParcel(source: Parcel): Totals {
            // Reads follow the write order: sales, orders, items, tax, shipping, discount,
            // customers.
            return Totals(
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Totals?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
