/*
 * Maps the product detail screen's views onto typed Activity extension properties: a toolbar,
 * loading indicators, the product image, several clickable edit sections, three RecyclerViews and
 * many TextViews for product fields. Every property calls findViewById on the activity when it is
 * read, so repeated reads repeat the tree search. Reads before the content view is set, or after
 * it is replaced, fail. The toolbar name is shared with several other layout packages here, so the
 * import decides which declaration a call uses.
 */
package kotlinx.android.synthetic.main.activity_product

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.wang.avi.AVLoadingIndicatorView

/* The views of activity_product that ProductActivity reads by name. */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.avlProduct: AVLoadingIndicatorView get() = findViewById(R.id.avlProduct)
val Activity.slReviews: ShimmerFrameLayout get() = findViewById(R.id.slReviews)
val Activity.iv_image_product: ImageView get() = findViewById(R.id.iv_image_product)
/**
 * The layout and edit-section properties are typed as plain View, so callers get only View members
 * such as visibility and click listeners. Calling a layout-specific method would need an explicit
 * cast.
 */
val Activity.layoutMain: View get() = findViewById(R.id.layoutMain)
val Activity.layoutLoading: View get() = findViewById(R.id.layoutLoading)
val Activity.layoutEdit: View get() = findViewById(R.id.layoutEdit)
val Activity.layoutEditPrice: View get() = findViewById(R.id.layoutEditPrice)
val Activity.layoutEditInventory: View get() = findViewById(R.id.layoutEditInventory)
val Activity.layoutEditShipping: View get() = findViewById(R.id.layoutEditShipping)
val Activity.layoutEditTags: View get() = findViewById(R.id.layoutEditTags)
val Activity.layoutEditCategory: View get() = findViewById(R.id.layoutEditCategory)
val Activity.layoutEditDescription: View get() = findViewById(R.id.layoutEditDescription)
val Activity.layoutEditImage: View get() = findViewById(R.id.layoutEditImage)
/**
 * The three RecyclerViews are returned as found, and adapters and layout managers are the caller's
 * job. Reading one again returns the same instance as long as the view tree has not changed.
 */
val Activity.rv_tags_product: RecyclerView get() = findViewById(R.id.rv_tags_product)
val Activity.rv_categories_product: RecyclerView get() = findViewById(R.id.rv_categories_product)
val Activity.rvReviews: RecyclerView get() = findViewById(R.id.rvReviews)
val Activity.tvSalePrice: TextView get() = findViewById(R.id.tvSalePrice)
val Activity.tvSku: TextView get() = findViewById(R.id.tvSku)
val Activity.tvSlug: TextView get() = findViewById(R.id.tvSlug)
val Activity.tvVisibility: TextView get() = findViewById(R.id.tvVisibility)
val Activity.tv_description_product: TextView get() = findViewById(R.id.tv_description_product)
/**
 * The tv_info_ getters differ only in their id. An id that exists in another layout but not in
 * activity_product still compiles, but it fails on the first read of that property.
 */
val Activity.tv_info_average_rating_product: TextView get() = findViewById(R.id.tv_info_average_rating_product)
val Activity.tv_info_created_product: TextView get() = findViewById(R.id.tv_info_created_product)
val Activity.tv_info_featured_product: TextView get() = findViewById(R.id.tv_info_featured_product)
val Activity.tv_info_height_product: TextView get() = findViewById(R.id.tv_info_height_product)
val Activity.tv_info_length_product: TextView get() = findViewById(R.id.tv_info_length_product)
val Activity.tv_info_name_product: TextView get() = findViewById(R.id.tv_info_name_product)
val Activity.tv_info_regular_price_product: TextView get() = findViewById(R.id.tv_info_regular_price_product)
val Activity.tv_info_reviews_allowed_product: TextView get() = findViewById(R.id.tv_info_reviews_allowed_product)
val Activity.tv_info_shipping_required_product: TextView get() = findViewById(R.id.tv_info_shipping_required_product)
val Activity.tv_info_shipping_taxable_product: TextView get() = findViewById(R.id.tv_info_shipping_taxable_product)
val Activity.tv_info_status_product: TextView get() = findViewById(R.id.tv_info_status_product)
val Activity.tv_info_stock_quantity_product: TextView get() = findViewById(R.id.tv_info_stock_quantity_product)
val Activity.tv_info_stock_status_product: TextView get() = findViewById(R.id.tv_info_stock_status_product)
val Activity.tv_info_total_sales_product: TextView get() = findViewById(R.id.tv_info_total_sales_product)
val Activity.tv_info_type_product: TextView get() = findViewById(R.id.tv_info_type_product)
val Activity.tv_info_weight_product: TextView get() = findViewById(R.id.tv_info_weight_product)
val Activity.tv_info_width_product: TextView get() = findViewById(R.id.tv_info_width_product)
