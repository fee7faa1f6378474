/*
 * Binds one product row in a swipeable list. The row shows the name, status, formatted price, a
 * colored stock line and the first product image, and tapping it opens the product screen. After
 * layout, a posted block sizes the bottom layer and the square edit and delete buttons from the
 * surface height. Clicks on those buttons go to ProductSwipeClickListener. The row's SwipeLayout
 * is registered with the base SwipeItemAdapter and set up the same way as in the order list.
 */
package app.home.list

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.di.ViewIds
import app.base.ui.ItemViewHolder
import app.base.ui.ProductActionListener
import app.base.ui.SwipeItemAdapter
import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.ui.product.ProductActivity
import app.util.ViewUtils.dpToPx
import app.util.textOrDash
import app.util.addSwipeAction
import app.util.ViewUtils.formatPrice
import com.squareup.picasso.Picasso
import unnamed.ProductSwipeClickListener

internal class ProductAdapter(
    activity: AppCompatActivity,
    @JvmField val listener: ProductActionListener
) : SwipeItemAdapter<Product>(activity,
    com.fentadex.woocommerceapp.R.layout.item_latest_products) {

    override fun bindItem(holder: ItemViewHolder<Product>, position: Int, item: Product) {
        val product = item
        val itemView = holder.itemView
        itemView.findViewById<TextView>(ViewIds.tv_title_latest_products).text =
            product.name.textOrDash()
        itemView.findViewById<TextView>(ViewIds.tv_status_latest_products).text =
            product.status.textOrDash()
        val price = product.price
        itemView.findViewById<TextView>(ViewIds.tv_price_latest_products).text =
            formatPrice(price, product.priceHtml)
        val quantity = product.stockQuantity ?: 0
        val stockStatus = product.stockStatus
        // Branch order decides the stock line, and a null stockQuantity counts as 0. The
        // onbackorder status wins whatever the quantity. Next, any positive quantity is shown, so
        // 5 gives 5 In Stock. A non-positive quantity with status instock gives plain In Stock.
        // Anything else, such as a null quantity with outofstock, gives 0 Out Of Stock.
        if (stockStatus == "onbackorder") {
            itemView.findViewById<TextView>(ViewIds.tvStockStatus).text =
                "On Backorder"
            itemView.findViewById<TextView>(ViewIds.tvStockStatus).setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorProductBackOrder))
        } else if (quantity > 0) {
            itemView.findViewById<TextView>(ViewIds.tvStockStatus).text =
                "$quantity In Stock"
            itemView.findViewById<TextView>(ViewIds.tvStockStatus).setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorProductInStock))
        } else if (quantity <= 0 && stockStatus == "instock") {
            itemView.findViewById<TextView>(ViewIds.tvStockStatus).text =
                "In Stock"
            itemView.findViewById<TextView>(ViewIds.tvStockStatus).setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorProductInStock))
        } else {
            itemView.findViewById<TextView>(ViewIds.tvStockStatus).text =
                "$quantity Out Of Stock"
            itemView.findViewById<TextView>(ViewIds.tvStockStatus).setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorProductOutOfStock))
        }
        val images = product.images
        // When there is at least one image, only the first one's src is loaded. An empty or null
        // list loads the placeholder drawable itself.
        if (images != null && !images.isEmpty()) {
            val requestCreator = Picasso.get().load(product.images?.get(0)?.src)
            // fit() waits until the image view has a size and resizes the image to it.
            // centerCrop() needs this, because Picasso requires a target size before it can crop.
            requestCreator.fit()
            requestCreator.centerCrop()
            requestCreator.placeholder(R.drawable.ic_place_holder)
            requestCreator.into(itemView.findViewById<View>(ViewIds.iv_photo_latest_products) as AppCompatImageView, null)
        } else {
            val requestCreator = Picasso.get().load(R.drawable.ic_place_holder)
            requestCreator.fit()
            requestCreator.centerCrop()
            requestCreator.into(itemView.findViewById<View>(ViewIds.iv_photo_latest_products) as AppCompatImageView, null)
        }
        itemView.findViewById<CardView>(ViewIds.cardMain).setOnClickListener {
            val context = itemView.context
            val intent = Intent(context, ProductActivity::class.java)
            intent.putExtra("ExtraProduct",
                product)
            // This uses startActivity rather than startActivityForResult, so unlike the order and
            // customer rows, no result comes back here.
            context.startActivity(intent, null)
        }
        // This runs after layout, so measuredHeight holds the surface's real height, and the
        // bottom layer is given that height. For example, a 120 px surface with dpToPx(20, ...)
        // returning 40 gives buttons of 80 by 80.
        itemView.post(Runnable {
            val height = itemView.findViewById<FrameLayout>(ViewIds.layoutSurface).measuredHeight
            itemView.findViewById<FrameLayout>(ViewIds.layoutBottom).layoutParams.height =
                height
            // Both action buttons are square, sized from the surface height less dpToPx(20, ...). Only
            // the edit button gets the end margin.
            val size = height - dpToPx(20, itemView.context)
            val editParams = LinearLayout.LayoutParams(
                size,
                size
            )
            editParams.setMarginEnd(
                dpToPx(
                    18, itemView.context
                )
            )
            itemView.findViewById<LinearLayout>(ViewIds.layoutEdit)
                .setLayoutParams(editParams)
            itemView.findViewById<LinearLayout>(ViewIds.layoutDelete)
                .setLayoutParams(LinearLayout.LayoutParams(size,
                    size))
        })
        // action id: 0 for the delete button, 1 for the edit button
        itemView.findViewById<LinearLayout>(ViewIds.layoutDelete)
            .setOnClickListener(
                ProductSwipeClickListener(
                    0, itemView, this, product))
        itemView.findViewById<LinearLayout>(ViewIds.layoutEdit)
            .setOnClickListener(
                ProductSwipeClickListener(
                    1, itemView, this, product))
        // The registration with the base adapter, the LayDown mode and the right drag edge match
        // OrderAdapter. The surface slides away from a fixed layoutBottom, and each swipe action
        // calls closeOtherLayouts with this row's layout.
        val swipeLayout = itemView.findViewById<SwipeLayout>(ViewIds.layoutSwipe)
        addSwipeLayout(swipeLayout)
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)

        swipeLayout.addDrag(SwipeLayout.DragEdge.Right,
            swipeLayout.findViewById<FrameLayout>(ViewIds.layoutBottom))
        swipeLayout.addSwipeAction { this.closeOtherLayouts(swipeLayout) }
    }
}
