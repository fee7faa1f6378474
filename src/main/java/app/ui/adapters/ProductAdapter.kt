/*
 * Binds product rows: name, status, formatted price, a coloured stock label, a thumbnail and a
 * swipeable card with delete and edit options. Every view is rewritten on each bind, so no
 * recycled row keeps an earlier product's text or image. Card clicks go to
 * ProductCardClickListener, which uses onProductClick if set. The option layouts go to
 * ProductOptionClickListener, and each swipe layout is registered with the base adapter and given
 * a CloseSwipeAction.
 */
package app.ui.adapters

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.ui.ItemViewHolder
import app.base.ui.ProductActionListener
import app.base.ui.SwipeLayoutAdapter
import app.di.ViewIds
import app.util.ViewUtils
import app.util.formatPrice
import app.util.textOrDash as toDisplayText
import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import com.squareup.picasso.Picasso

class ProductAdapter(
    val activity: Activity,
    val callbacks: ProductActionListener? = null,
    val swipeEnabled: Boolean = true,
    val backgroundColorRes: Int = R.color.colorTabSurface1,
    val onProductClick: ((product: Product) -> Unit)? = null
) : SwipeLayoutAdapter<Product>(activity, DIFF_CALLBACK, R.layout.item_product) {

    companion object {
        /**
         * Rows match by product id, and a row is rebound when the product's equals reports a
         * difference.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun bindItem(holder: ItemViewHolder<Product>, position: Int, item: Product?) {
        val product = item
        val row = holder.itemView

        val productTitle: TextView = row.findViewById(ViewIds.tv_title_product_list)
        productTitle.text = product?.name.toDisplayText()

        val productStatus: TextView = row.findViewById(ViewIds.tv_status_product_list)
        productStatus.text = product?.status.toDisplayText()

        val productPrice = row.findViewById<TextView>(ViewIds.tv_price_product_list)
        productPrice.text = product?.price.formatPrice(product?.priceHtml)

        // A null product or a null quantity counts as 0.
        val productStockQuantity = product?.stockQuantity ?: 0
        val productStockStatus = product?.stockStatus

        // The branches are checked in order, so a back-order status wins over any quantity.
        // Quantity 5 gives "5 In Stock". Quantity 0 with status "instock" gives "In Stock".
        // Quantity 0 with any other status, or a null product, gives "0 Out Of Stock".
        if (productStockStatus == "onbackorder") {
            row.findViewById<TextView>(ViewIds.tvStockStatus).text = "On Backorder"
            row.findViewById<TextView>(ViewIds.tvStockStatus).setTextColor(ContextCompat.getColor(row.context, R.color.colorProductBackOrder))
        } else if (productStockQuantity > 0) {
            row.findViewById<TextView>(ViewIds.tvStockStatus).text = "$productStockQuantity In Stock"
            row.findViewById<TextView>(ViewIds.tvStockStatus).setTextColor(ContextCompat.getColor(row.context, R.color.colorProductInStock))
        } else if (productStockQuantity <= 0 && productStockStatus == "instock") {
            row.findViewById<TextView>(ViewIds.tvStockStatus).text = "In Stock"
            row.findViewById<TextView>(ViewIds.tvStockStatus).setTextColor(ContextCompat.getColor(row.context, R.color.colorProductInStock))
        } else {
            row.findViewById<TextView>(ViewIds.tvStockStatus).text = "$productStockQuantity Out Of Stock"
            row.findViewById<TextView>(ViewIds.tvStockStatus).setTextColor(ContextCompat.getColor(row.context, R.color.colorProductOutOfStock))
        }

        // Only the first image is loaded, with the placeholder shown while it loads. fit defers
        // the request until the ImageView has a measured size.
        product?.images?.takeIf { it.isNotEmpty() }?.let {
            val request = Picasso.get().load(it[0]?.src)
            request.fit()
            request.centerCrop()
            request.placeholder(R.drawable.ic_place_holder)
            request.into(row.findViewById<AppCompatImageView>(ViewIds.iv_photo_product_list), null)
        } ?: run {
            val request = Picasso.get().load(R.drawable.ic_place_holder)
            request.fit()
            request.centerCrop()
            request.into(row.findViewById<AppCompatImageView>(ViewIds.iv_photo_product_list), null)
        }

        val cardView: CardView = row.findViewById(ViewIds.cardMain)

        // backgroundColorRes is a colour resource id, resolved against the row's context.
        cardView.setCardBackgroundColor(ContextCompat.getColor(row.context, backgroundColorRes))

        cardView.setOnClickListener(ProductCardClickListener(this, product))

        // BottomLayoutSizer is queued with post, so it runs on the UI thread after this bind
        // returns.
        row.post(BottomLayoutSizer(row))

        // The codes 0 and 1 tell ProductOptionClickListener which option was tapped, delete or
        // edit.
        row.findViewById<LinearLayout>(ViewIds.layoutDelete).setOnClickListener(ProductOptionClickListener(0, row, this, product))
        row.findViewById<LinearLayout>(ViewIds.layoutEdit).setOnClickListener(ProductOptionClickListener(1, row, this, product))

        val swipeLayout = row.findViewById<SwipeLayout>(ViewIds.layoutSwipe)

        // When swipeEnabled is false the layout is still set up below, but it cannot be swiped
        // open.
        swipeLayout.isSwipeEnabled = swipeEnabled

        addSwipeLayout(swipeLayout)

        //set show mode.
        swipeLayout.showMode = SwipeLayout.ShowMode.LayDown

        //add drag edge.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById<FrameLayout>(ViewIds.layoutBottom))

        // When the swipe action fires, this row's layout is handed to closeOtherLayouts.
        ViewUtils.addSwipeAction(swipeLayout, CloseSwipeAction(swipeLayout, this, product))
    }
}
