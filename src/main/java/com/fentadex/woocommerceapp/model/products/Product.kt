/*
 * The product model that Gson reads and writes, made Parcelable by hand so it can travel between
 * screens. writeToParcel and CREATOR.createFromParcel walk the fields in one fixed order. The
 * private helpers in the companion give nullable Int and Boolean values a presence flag, and the
 * write and read helpers must stay paired. Nested Dimension and Links objects are written inline
 * after their own flag and rebuilt through their CREATORs. Lists use the Parcel's typed-list and
 * int-array calls. Nothing marks where a field starts, so one missing or extra read shifts every
 * later field.
 */
package com.fentadex.woocommerceapp.model.products

import android.os.Parcel
import android.os.Parcelable
import com.fentadex.woocommerceapp.model.common.Attribute
import com.fentadex.woocommerceapp.model.common.IdNameSlug
import com.fentadex.woocommerceapp.model.common.Image
import com.fentadex.woocommerceapp.model.common.Links
import com.google.gson.annotations.SerializedName

/**
 * A product as the products endpoint sends it. Every parameter is nullable with a null default, so
 * `Product()` is an empty product and Gson leaves out every field that stays null: the edit
 * screens send a fresh Product holding only the fields they change. The vars are the fields those
 * screens set. Prices, weight and average rating stay as the API's decimal strings.
 */
data class Product(
    val id: Int? = null,
    var name: String? = null,
    var slug: String? = null,
    val permalink: String? = null,
    @SerializedName("date_created") val dateCreated: String? = null,
    @SerializedName("date_created_gmt") val dateCreatedGmt: String? = null,
    @SerializedName("date_modified") val dateModified: String? = null,
    @SerializedName("date_modified_gmt") val dateModifiedGmt: String? = null,
    val type: String? = null,
    var status: String? = null,
    var featured: Boolean? = null,
    @SerializedName("catalog_visibility") val catalogVisibility: String? = null,
    var description: String? = null,
    @SerializedName("short_description") val shortDescription: String? = null,
    var sku: String? = null,
    val price: String? = null,
    @SerializedName("regular_price") var regularPrice: String? = null,
    @SerializedName("sale_price") var salePrice: String? = null,
    @SerializedName("date_on_sale_from") var dateOnSaleFrom: String? = null,
    @SerializedName("date_on_sale_from_gmt") val dateOnSaleFromGmt: String? = null,
    @SerializedName("date_on_sale_to") var dateOnSaleTo: String? = null,
    @SerializedName("date_on_sale_to_gmt") val dateOnSaleToGmt: String? = null,
    @SerializedName("price_html") val priceHtml: String? = null,
    @SerializedName("on_sale") val onSale: Boolean? = null,
    val purchasable: Boolean? = null,
    @SerializedName("total_sales") val totalSales: Int? = null,
    val virtual: Boolean? = null,
    val downloadable: Boolean? = null,
    @SerializedName("download_limit") val downloadLimit: Int? = null,
    @SerializedName("download_expiry") val downloadExpiry: Int? = null,
    @SerializedName("external_url") val externalUrl: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    @SerializedName("tax_status") val taxStatus: String? = null,
    @SerializedName("tax_class") val taxClass: String? = null,
    @SerializedName("manage_stock") var manageStock: Boolean? = null,
    @SerializedName("stock_quantity") var stockQuantity: Int? = null,
    @SerializedName("stock_status") val stockStatus: String? = null,
    var backorders: String? = null,
    @SerializedName("backorders_allowed") val backordersAllowed: Boolean? = null,
    val backordered: Boolean? = null,
    @SerializedName("sold_individually") var soldIndividually: Boolean? = null,
    var weight: String? = null,
    var dimensions: Dimension? = null,
    @SerializedName("shipping_required") val shippingRequired: Boolean? = null,
    @SerializedName("shipping_taxable") val shippingTaxable: Boolean? = null,
    @SerializedName("shipping_class") var shippingClass: String? = null,
    @SerializedName("shipping_class_id") val shippingClassId: Int? = null,
    @SerializedName("reviews_allowed") var reviewsAllowed: Boolean? = null,
    @SerializedName("average_rating") val averageRating: String? = null,
    @SerializedName("rating_count") val ratingCount: Int? = null,
    @SerializedName("parent_id") val parentId: Int? = null,
    @SerializedName("purchase_note") val purchaseNote: String? = null,
    var categories: List<IdNameSlug>? = null,
    var tags: List<IdNameSlug>? = null,
    var images: List<Image>? = null,
    val attributes: List<Attribute>? = null,
    @SerializedName("default_attributes") val defaultAttributes: List<Attribute>? = null,
    val variations: List<Int>? = null,
    @SerializedName("grouped_products") val groupedProducts: List<Int>? = null,
    @SerializedName("menu_order") val menuOrder: Int? = null,
    @SerializedName("_links") val links: Links? = null
) : Parcelable {

    /**
     * Field order is the parcel layout and CREATOR reads it back in the same order. Nullable Int,
     * Boolean and nested objects are preceded by a presence flag (1 = present, 0 = null); lists go
     * through the Parcel's own typed-list and int-array calls, which keep null apart from empty.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id leads the layout, so moving or adding a field here needs the same change at the same
        // position in createFromParcel. For example, id 42 writes the ints 1 then 42, and a null
        // id writes a single 0.
        writeInt(parcel, id)
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(permalink)
        parcel.writeString(dateCreated)
        parcel.writeString(dateCreatedGmt)
        parcel.writeString(dateModified)
        parcel.writeString(dateModifiedGmt)
        parcel.writeString(type)
        parcel.writeString(status)
        // featured is the first flagged Boolean. false writes 1 then 0, while null writes only 0,
        // so an unset flag and a false flag survive the trip as different values.
        writeBoolean(parcel, featured)
        parcel.writeString(catalogVisibility)
        parcel.writeString(description)
        parcel.writeString(shortDescription)
        parcel.writeString(sku)
        parcel.writeString(price)
        parcel.writeString(regularPrice)
        parcel.writeString(salePrice)
        parcel.writeString(dateOnSaleFrom)
        parcel.writeString(dateOnSaleFromGmt)
        parcel.writeString(dateOnSaleTo)
        parcel.writeString(dateOnSaleToGmt)
        parcel.writeString(priceHtml)
        writeBoolean(parcel, onSale)
        writeBoolean(parcel, purchasable)
        // totalSales is the first nullable Int after the flags. A count of 0 is written as 1, 0
        // and stays 0 on the far side instead of becoming null.
        writeInt(parcel, totalSales)
        writeBoolean(parcel, virtual)
        writeBoolean(parcel, downloadable)
        writeInt(parcel, downloadLimit)
        writeInt(parcel, downloadExpiry)
        parcel.writeString(externalUrl)
        parcel.writeString(buttonText)
        parcel.writeString(taxStatus)
        parcel.writeString(taxClass)
        writeBoolean(parcel, manageStock)
        // stockQuantity keeps 0 apart from null. Zero stock writes 1, 0, while an unmanaged
        // quantity left null writes 0 and reads back as null.
        writeInt(parcel, stockQuantity)
        parcel.writeString(stockStatus)
        parcel.writeString(backorders)
        writeBoolean(parcel, backordersAllowed)
        writeBoolean(parcel, backordered)
        writeBoolean(parcel, soldIndividually)
        parcel.writeString(weight)
        // The nested Dimension writes its own fields right after the flag. createFromParcel reads
        // the flag and then hands the parcel to Dimension.CREATOR, so the two types' layouts are
        // chained and must stay in step.
        dimensions?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        writeBoolean(parcel, shippingRequired)
        writeBoolean(parcel, shippingTaxable)
        parcel.writeString(shippingClass)
        writeInt(parcel, shippingClassId)
        writeBoolean(parcel, reviewsAllowed)
        parcel.writeString(averageRating)
        writeInt(parcel, ratingCount)
        writeInt(parcel, parentId)
        parcel.writeString(purchaseNote)
        // writeTypedList writes a marker for a null list, or the size and then each IdNameSlug.
        // The matching createTypedArrayList call gives back null or an ArrayList of the same
        // length.
        parcel.writeTypedList(categories)
        parcel.writeTypedList(tags)
        // Images, attributes and default attributes follow the same typed-list scheme, each read
        // back with its own element CREATOR.
        parcel.writeTypedList(images)
        parcel.writeTypedList(attributes)
        parcel.writeTypedList(defaultAttributes)
        // The List<Int> is turned into an IntArray because Parcel has an int-array call. A null
        // list passes null, which reads back as null. [5, 9] writes the length 2 followed by 5 and
        // 9, and it returns as the list [5, 9].
        parcel.writeIntArray(variations?.toIntArray())
        parcel.writeIntArray(groupedProducts?.toIntArray())
        writeInt(parcel, menuOrder)
        // links is the last field, written after its flag and read through Links.CREATOR, so new
        // fields can go after it only if the read side is extended in the same place.
        links?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
    }

    // The value is 0 because nothing in the layout is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The companion holds CREATOR together with the flagged Int and Boolean helpers shared by
    // writeToParcel and createFromParcel.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            // Named arguments are evaluated in the order written here, which is the write order.
            override fun createFromParcel(parcel: Parcel): Product = Product(
                id = readInt(parcel),
                name = parcel.readString(),
                slug = parcel.readString(),
                permalink = parcel.readString(),
                dateCreated = parcel.readString(),
                dateCreatedGmt = parcel.readString(),
                dateModified = parcel.readString(),
                dateModifiedGmt = parcel.readString(),
                type = parcel.readString(),
                status = parcel.readString(),
                featured = readBoolean(parcel),
                catalogVisibility = parcel.readString(),
                description = parcel.readString(),
                shortDescription = parcel.readString(),
                sku = parcel.readString(),
                price = parcel.readString(),
                regularPrice = parcel.readString(),
                salePrice = parcel.readString(),
                dateOnSaleFrom = parcel.readString(),
                dateOnSaleFromGmt = parcel.readString(),
                dateOnSaleTo = parcel.readString(),
                dateOnSaleToGmt = parcel.readString(),
                priceHtml = parcel.readString(),
                onSale = readBoolean(parcel),
                purchasable = readBoolean(parcel),
                totalSales = readInt(parcel),
                virtual = readBoolean(parcel),
                downloadable = readBoolean(parcel),
                downloadLimit = readInt(parcel),
                downloadExpiry = readInt(parcel),
                externalUrl = parcel.readString(),
                buttonText = parcel.readString(),
                taxStatus = parcel.readString(),
                taxClass = parcel.readString(),
                manageStock = readBoolean(parcel),
                stockQuantity = readInt(parcel),
                stockStatus = parcel.readString(),
                backorders = parcel.readString(),
                backordersAllowed = readBoolean(parcel),
                backordered = readBoolean(parcel),
                soldIndividually = readBoolean(parcel),
                weight = parcel.readString(),
                dimensions = if (parcel.readInt() != 0) Dimension.CREATOR.createFromParcel(parcel) else null,
                shippingRequired = readBoolean(parcel),
                shippingTaxable = readBoolean(parcel),
                shippingClass = parcel.readString(),
                shippingClassId = readInt(parcel),
                reviewsAllowed = readBoolean(parcel),
                averageRating = parcel.readString(),
                ratingCount = readInt(parcel),
                parentId = readInt(parcel),
                purchaseNote = parcel.readString(),
                categories = parcel.createTypedArrayList(IdNameSlug.CREATOR),
                tags = parcel.createTypedArrayList(IdNameSlug.CREATOR),
                images = parcel.createTypedArrayList(Image.CREATOR),
                attributes = parcel.createTypedArrayList(Attribute.CREATOR),
                defaultAttributes = parcel.createTypedArrayList(Attribute.CREATOR),
                variations = parcel.createIntArray()?.toList(),
                groupedProducts = parcel.createIntArray()?.toList(),
                menuOrder = readInt(parcel),
                links = if (parcel.readInt() != 0) Links.CREATOR.createFromParcel(parcel) else null
            )

            // The array starts full of nulls, and the caller fills the slots.
            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }

        // A present value takes two ints, flag 1 then the value (1 or 0 for a Boolean); null takes
        // a single 0, and the readers skip the value read when the flag is 0.
        private fun writeInt(parcel: Parcel, value: Int?) {
            // writeInt is used for every nullable Int field so they all share one encoding that
            // readInt can undo.
            value?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        }

        /**
         * Any true is written as 1 and any false as 0, so readBoolean can test the value against
         * zero.
         */
        private fun writeBoolean(parcel: Parcel, value: Boolean?) {
            value?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        }

        /**
         * readInt always consumes the flag, and it consumes a second int only when the flag is
         * non-zero. For the stream 1, 7 it returns 7, and for the stream 0 it returns null and
         * leaves the next int for the following field.
         */
        private fun readInt(parcel: Parcel): Int? = if (parcel.readInt() != 0) parcel.readInt() else null

        /**
         * The value is true for any non-zero int after the flag. The stream 1, 0 gives false, and
         * a lone 0 gives null.
         */
        private fun readBoolean(parcel: Parcel): Boolean? =
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    }
}
