/*
 * Shows one store product's details and reviews, and offers a context menu of actions on it.
 * onCreate sets up the tag, category and review lists and builds the menu. It then either fetches
 * the product by an id from the intent through ProductViewModel or binds a Product passed directly
 * in the intent. Observers registered on the view model's live data receive fetched products and
 * reviews. bindProduct fills every field, records productId and product, and starts the review
 * fetch. Edits saved in bottom sheets, or returned from other activities, trigger a fresh fetch by
 * id, and a returned deleted review is removed from the review list.
 */
package com.fentadex.woocommerceapp.ui.product

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import com.fentadex.woocommerceapp.model.reviews.Review
import com.fentadex.woocommerceapp.ui.common.ImageViewerActivity
import app.util.ViewUtils
import app.util.formatPrice
import app.util.fadeIn
import app.util.fadeOut
import app.util.hide as gone
import app.util.show as visible
import app.billing.BillingManager
import app.base.ui.AccountViewModel
import app.base.ui.BaseActivity
import app.base.ui.sheet.DeleteItemDialog
import app.product.handlers.EditDescriptionClickListener
import app.product.handlers.EditPictureClickListener
import app.product.handlers.FetchReviewsCoroutine
import app.product.handlers.ProductActionCallback
import app.product.handlers.ProductActionClickListener
import app.product.handlers.ProductConfirmClickListener
import app.product.handlers.ProductCopyClickListener
import app.product.handlers.ProductResponseObserver2 as ProductDetailsObserver
import app.product.handlers.ProductDraftClickListener
import app.product.handlers.ProductDuplicateClickListener
import app.product.handlers.ProductEditClickListener
import app.product.handlers.ProductMenuClickHandler
import app.product.handlers.ProductResponseObserver
import app.product.handlers.ProductViewModel
import app.product.handlers.ReviewResponseObserver
import app.ui.adapters.ProductCategoryAdapter
import app.ui.adapters.ProductTagAdapter
import app.ui.adapters.ReviewAdapter
import app.product.edit.sheet.BaseEditBottomSheet
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment
import com.yalantis.contextmenu.lib.MenuObject
import com.yalantis.contextmenu.lib.MenuParams
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_product.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements BaseEditBottomSheet.OnSavedListener so that an edit sheet can report the saved
 * product's id back through onSaved.
 */
class ProductActivity : BaseActivity(R.layout.activity_product), BaseEditBottomSheet.OnSavedListener {

    /**
     * The last product passed to bindProduct. It stays null until the first bind, and share reads
     * its name and permalink.
     */
    var product: Product? = null

    private lateinit var tagAdapter: ProductTagAdapter
    private lateinit var categoryAdapter: ProductCategoryAdapter
    /**
     * Initialized in onCreate. onUpdateResult edits its items list directly and then notifies it.
     */
    lateinit var reviewAdapter: ReviewAdapter

    val viewModel: ProductViewModel by viewModel()
    /**
     * Holds the lazy delegate returned by viewModel rather than a delegated property, so the
     * AccountViewModel is reached through its value.
     */
    @JvmField val accountLive = viewModel<AccountViewModel>()
    val billingManager: BillingManager by inject()
    /**
     * Built in onCreate and shown only from onOptionsItemSelected.
     */
    lateinit var menu: ContextMenuDialogFragment

    /**
     * Set by showDeleteDialog to the most recently shown delete dialog, and null until then.
     */
    var deleteDialog: DeleteItemDialog? = null

    /**
     * Acts only when the intent carries a review under ExtraReview. A null intent or a missing
     * review is ignored.
     */
    override fun onUpdateResult(data: Intent?) {
        if (data != null) {
            val review = data.getParcelableExtra<Review?>("ExtraReview")
            if (review != null) {
                // The index is read before removal so notifyItemRemoved gets the position the
                // review had while it was still in the list. The review comes back as a copy
                // (marked deleted), so it is matched by its id.
                val index = reviewAdapter.items.indexOfFirst { it.id == review.id }
                reviewAdapter.items.removeAll { it.id == review.id }
                reviewAdapter.notifyItemRemoved(index)
            }
        }
    }

    /**
     * -1 means that no id is known. onCreate sets it from the ExtraLoadWithId extra, and
     * bindProduct overwrites it, mapping a null product id to -1.
     */
    @JvmField var productId = -1

    /**
     * Refetches the product by the saved id instead of patching the shown fields locally.
     */
    override fun onSaved(id: Int) {
        viewModel.fetchProduct(id)
    }

    /**
     * Hides both the content and the loading indicator first, then shows the indicator only when a
     * fetch actually starts. When offline, the retry snackbar's action calls loadProduct again
     * with the same id and dismisses that snackbar, so the network check repeats on every retry.
     */
    fun loadProduct(id: Int) {
        layoutMain.gone()
        avlProduct.gone()

        if (ViewUtils.isNetworkAvailable(this)) {
            avlProduct.visible()
            viewModel.fetchProduct(id)
        } else {
            ViewUtils.retrySnackbar(this, getString(R.string.error_internet_not_available), getString(R.string.btn_snackbar_retry)) {
                loadProduct(id)
                it.dismiss()
            }.show()
        }
    }

    /**
     * The shimmer starts before the network check so that it runs during the fetch. When offline,
     * it is stopped again and a retry snackbar is offered, as in loadProduct. The fetch runs as a
     * FetchReviewsCoroutine launched through ViewUtils.launchInScope with the view model.
     */
    fun loadReviews(id: Int) {
        slReviews.startShimmer()
        if (ViewUtils.isNetworkAvailable(this)) {
            ViewUtils.launchInScope(viewModel, block = FetchReviewsCoroutine(viewModel, id))
        } else {
            slReviews.stopShimmer()
            ViewUtils.retrySnackbar(this, getString(R.string.error_internet_not_available), getString(R.string.btn_snackbar_retry)) {
                loadReviews(id)
                it.dismiss()
            }.show()
        }
    }

    /**
     * Runs for each product to show, whether it came from the intent or from a fetch. The main
     * layout is faded in only when it is not yet visible, so rebinding an already shown product
     * does not replay that fade.
     */
    fun bindProduct(product: Product) {
        layoutLoading.fadeOut()
        if (layoutMain.visibility != View.VISIBLE) {
            layoutMain.fadeIn()
        }

        productId = product.id ?: -1

        // A product without an id gets no review fetch, so the review list keeps whatever items it
        // already had.
        product.id?.let {
            loadReviews(it)
        }

        // Header image: first product image, or the placeholder when there is none
        if ( !product.images.isNullOrEmpty() ) {
            Picasso.get().load(product.images?.get(0)?.src).apply {
                fit()
                centerCrop()
                placeholder(R.drawable.ic_place_holder)
                into(iv_image_product, null)
            }
            // The listener reads the first image's src again at click time, and a null src makes
            // the click do nothing.
            iv_image_product.setOnClickListener {
                product.images?.get(0)?.src?.let { src ->
                    ImageViewerActivity.start(this@ProductActivity, src)
                }
            }
        } else {
            Picasso.get().load(R.drawable.ic_place_holder).apply {
                fit()
                centerCrop()
                into(iv_image_product, null)
            }
        }

        tv_info_name_product.text = ViewUtils.textOrDash(product.name)
        tv_info_regular_price_product.text = product.regularPrice.formatPrice(product.priceHtml)
        tvSalePrice.text = product.salePrice.formatPrice(product.priceHtml)
        tv_info_status_product.text = ViewUtils.textOrDash(product.status)
        tv_info_stock_status_product.text = ViewUtils.textOrDash(product.stockStatus)
        tv_info_featured_product.text = ViewUtils.toYesNo(product.featured)
        tvSlug.text = ViewUtils.textOrDash(product.slug)
        tvVisibility.text = ViewUtils.textOrDash(product.catalogVisibility)
        tvSku.text = ViewUtils.textOrDash(product.sku)

        // The part before the first T and the part after it are joined by a space, so a value
        // shaped like dateTtime is shown as date time. Anything after a second T is dropped.
        val dateCreated = if (product.dateCreated != null) {
            val tempCreated = product.dateCreated!!.split("T")
            "${tempCreated[0]} ${tempCreated[1]}"
        } else {
            "-"
        }
        tv_info_created_product.text = dateCreated

        tv_info_type_product.text = ViewUtils.textOrDash(product.type)
        tv_info_total_sales_product.text = ViewUtils.textOrDash(product.totalSales.toString(), "0")
        tv_info_stock_quantity_product.text = ViewUtils.textOrDash(product.stockQuantity?.toString())
        tv_info_shipping_required_product.text = ViewUtils.textOrDash(ViewUtils.toYesNo(product.shippingRequired))
        tv_info_shipping_taxable_product.text = ViewUtils.textOrDash(ViewUtils.toYesNo(product.shippingTaxable))
        tv_info_reviews_allowed_product.text = ViewUtils.textOrDash(ViewUtils.toYesNo(product.reviewsAllowed))
        tv_info_average_rating_product.text = ViewUtils.textOrDash(product.averageRating)
        tv_info_weight_product.text = ViewUtils.textOrDash(product.weight)

        tv_info_length_product.text = ViewUtils.textOrDash(product.dimensions?.length)
        tv_info_width_product.text = ViewUtils.textOrDash(product.dimensions?.width)
        tv_info_height_product.text = ViewUtils.textOrDash(product.dimensions?.height)

        // The description is treated as HTML. From API level N, the overload with
        // FROM_HTML_MODE_COMPACT is used, while older versions fall back to the single-argument
        // form.
        if ( !product.description.isNullOrEmpty() ) {
            tv_description_product.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(product.description.toString(), Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(product.description.toString())
            }
        } else {
            tv_description_product.text = "-"
        }

        // A null tag list leaves the adapter's current items in place, while an empty list
        // clears them, and the same holds for categories below.
        if ( product.tags != null ) {
            tagAdapter.replaceItems(product.tags!!)
        }

        if ( product.categories != null ) {
            categoryAdapter.replaceItems(product.categories!!)
        }

        // Stored last, so product still refers to the previously bound value while the fields
        // above are being filled.
        this.product = product
    }

    /**
     * Only request code 1231 with RESULT_OK and an ExtraProduct that has an id leads to a refetch
     * by that id. The returned product itself is never bound directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1231 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val product = data.getParcelableExtra<Product?>("ExtraProduct")
                        if (product != null) {
                            product.id?.let {
                                viewModel.fetchProduct(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adapters are created before the intent is read because bindProduct, called for an
     * ExtraProduct, replaces their items. Likewise, the menu must exist before any options item
     * can open it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Product", toolbar)

        tagAdapter = ProductTagAdapter(this)
        // Tags and categories share a two-column grid, while reviews scroll in a single horizontal
        // row.
        rv_tags_product.layoutManager = GridLayoutManager(this, 2)
        rv_tags_product.adapter = tagAdapter

        categoryAdapter = ProductCategoryAdapter(this)
        rv_categories_product.layoutManager = GridLayoutManager(this, 2)
        rv_categories_product.adapter = categoryAdapter

        reviewAdapter = ReviewAdapter(this)
        rvReviews.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvReviews.adapter = reviewAdapter

        // Context menu entries: close, share, view, advanced edit, delete
        val close = MenuObject().apply {
            setResourceValue(R.drawable.ic_close)
            textColor = R.color.colorTextContextMenu
            setBgColorValue(ContextCompat.getColor(this@ProductActivity, R.color.colorPrimary))
        }

        val share = MenuObject(getString(R.string.txt_product_menu_share)).apply {
            setResourceValue(R.drawable.ic_share)
            menuTextAppearanceStyle = R.style.MenuText
            textColor = R.color.colorTextContextMenu
            setBgColorValue(ContextCompat.getColor(this@ProductActivity, R.color.colorPrimary))
        }

        val view = MenuObject(getString(R.string.txt_product_menu_view)).apply {
            setResourceValue(R.drawable.ic_bag)
            menuTextAppearanceStyle = R.style.MenuText
            textColor = R.color.colorTextContextMenu
            setBgColorValue(ContextCompat.getColor(this@ProductActivity, R.color.colorPrimary))
        }

        val edit = MenuObject(getString(R.string.txt_product_advanced_edit)).apply {
            setResourceValue(R.drawable.ic_edit_pen_dark)
            menuTextAppearanceStyle = R.style.MenuText
            textColor = R.color.colorTextContextMenu
            setBgColorValue(ContextCompat.getColor(this@ProductActivity, R.color.colorPrimary))
        }

        val delete = MenuObject(getString(R.string.txt_product_menu_delete)).apply {
            setResourceValue(R.drawable.ic_delete_dark)
            menuTextAppearanceStyle = R.style.MenuText
            textColor = R.color.colorTextContextMenu
            setBgColorValue(ContextCompat.getColor(this@ProductActivity, R.color.colorPrimary))
        }

        // The close entry comes first and, unlike the others, has no title or text appearance.
        val listing = arrayListOf(close, share, view, edit, delete)
        // The toolbar height is passed to MenuParams together with the entries. isClosableOutside
        // lets a tap outside the menu dismiss it.
        val toolbarHeight = resources.getDimension(R.dimen.toolbar_height).toInt()

        val menuParams = MenuParams(toolbarHeight, listing, isClosableOutside = true)
        // The params travel in the fragment's arguments bundle under the key menuParams. The click
        // handler receives both the dialog fragment and this activity.
        menu = ContextMenuDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("menuParams", menuParams)
            }
            menuItemClickListener = ProductMenuClickHandler(this, this@ProductActivity)
        }

        // ExtraLoadWithId takes precedence: when it is present, the product is fetched and any
        // ExtraProduct is not read. Only the ExtraProduct path attaches the click listeners on the
        // edit sections.
        productId = intent?.getIntExtra("ExtraLoadWithId", -1) ?: -1
        if (productId != -1) {
            loadProduct(productId)
        } else {
            intent?.let {
                val extraProduct = it.getParcelableExtra<Product?>("ExtraProduct")
                if (extraProduct != null) {
                    bindProduct(extraProduct)

                    // Each listener captures the product from the intent, not any version fetched
                    // or bound later.
                    layoutEdit.setOnClickListener(ProductCopyClickListener(this@ProductActivity, extraProduct))
                    layoutEditPrice.setOnClickListener(ProductEditClickListener(this@ProductActivity, extraProduct))
                    layoutEditInventory.setOnClickListener(ProductActionClickListener(this@ProductActivity, extraProduct))
                    layoutEditShipping.setOnClickListener(ProductConfirmClickListener(this@ProductActivity, extraProduct))
                    layoutEditTags.setOnClickListener(ProductDuplicateClickListener(this@ProductActivity, extraProduct))
                    layoutEditCategory.setOnClickListener(ProductDraftClickListener(this@ProductActivity, extraProduct))
                    layoutEditDescription.setOnClickListener(EditDescriptionClickListener(this@ProductActivity, extraProduct))
                    layoutEditImage.setOnClickListener(EditPictureClickListener(this@ProductActivity, extraProduct))
                }
            }
        }

        // Observers are registered after a fetch may already have started. LiveData keeps its
        // latest value and delivers it once the activity is active, so an early result still
        // reaches these observers.
        viewModel.updatedProductLiveData.observe(this, ProductResponseObserver(this))
        // The generic observer imported as ProductDetailsObserver handles productLiveData, while
        // ProductResponseObserver handles updatedProductLiveData.
        viewModel.productLiveData.observe(this, ProductDetailsObserver<Product>(this))
        viewModel.reviewsLiveData.observe(this, ReviewResponseObserver<List<Review>>(this))
    }

    /**
     * Inflates the option_dots menu, whose menu_global_options item opens the context menu below.
     */
    override fun onCreateOptionsMenu(menuItem: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.option_dots, menuItem)
        return super.onCreateOptionsMenu(menuItem)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_global_options -> {
                // The fragment is shown with a null tag. Every other item falls through to the
                // base handling.
                menu.show(supportFragmentManager, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Helpers that take the activity as an argument and work on its product and deleteDialog
     * fields.
     */
    companion object {

        /**
         * The shared text is the product name, a newline and the permalink. When the permalink is
         * null or empty, the second line is empty. The chooser is titled Share.
         */
        fun share(activity: ProductActivity) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val link = if (activity.product?.permalink.isNullOrEmpty()) "" else activity.product?.permalink ?: ""
            shareIntent.putExtra(Intent.EXTRA_TEXT, "${activity.product?.name}\n$link")
            activity.startActivity(Intent.createChooser(shareIntent, "Share"))
        }

        /**
         * Creates the dialog with a ProductActionCallback for this activity and shows it. Each
         * call replaces the activity's previous deleteDialog reference.
         */
        fun showDeleteDialog(activity: ProductActivity) {
            val deleteDialog = ViewUtils.createDeleteDialog(activity, ProductActionCallback(activity))
            deleteDialog.showIn(activity)
            activity.deleteDialog = deleteDialog
        }

    }
}
