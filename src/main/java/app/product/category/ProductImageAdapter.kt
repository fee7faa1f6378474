/*
 * Backs a list of product image tiles that starts with an add tile at index 0, followed by loading
 * placeholders and picked images. Callers append a placeholder when a pick begins. addImage then
 * fills the first unfilled placeholder or appends a new image, and clearPending drops leftover
 * placeholders. removeItem, selectItem and the insert paths decide which tile carries isMain, and
 * getUriStrings returns URIs with the main one first. Taps come back through onImageClick and
 * onAddClick with the holder's current position.
 */
package app.product.category

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.R
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_product_image.view.*
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.util.hide as gone
import app.util.show as visible

class ProductImageAdapter(
    context: Context,
    val onImageClick: (Int) -> Unit,
    val onAddClick: (Int) -> Unit
) : BaseItemAdapter<ProductImage>(context, R.layout.item_product_image) {

    /**
     * Set in onAttachedToRecyclerView so appendPlaceholder can scroll; null until the adapter is
     * attached.
     */
    private var recyclerView: RecyclerView? = null

    init {
        // Seeds the add tile, so itemCount is 1 before any image exists.
        items.add(ProductImage(null, isFirst = true))
    }

    override fun bindItem(holder: ItemViewHolder<ProductImage>, position: Int, item: ProductImage) {
        val itemView = holder.itemView

        // The add tile is tested first. A tile with no uri that is not loading matches no branch
        // and keeps its previous views.
        when {
            item.isFirst -> {
                itemView.vDash.visible()
                itemView.ivAdd.visible()
                itemView.ivImage.gone()
                itemView.tvMain.gone()
                itemView.avl.gone()
                itemView.setOnClickListener(AddClickListener(this, item, holder))
            }
            item.uri == null && item.isLoading -> {
                itemView.vDash.visible()
                itemView.avl.visible()
                itemView.ivAdd.gone()
                itemView.ivImage.gone()
                itemView.tvMain.gone()
            }
            item.uri != null -> {
                itemView.vDash.gone()
                itemView.ivAdd.gone()
                itemView.ivImage.visible()
                itemView.avl.gone()

                val request = Picasso.get().load(item.uri)
                request.fit()
                request.centerCrop()
                request.placeholder(R.drawable.ic_place_holder)
                request.into(itemView.ivImage, null)

                itemView.setOnClickListener(ImageClickListener(this, item, holder))

                if (item.isMain) {
                    itemView.tvMain.visible()
                } else {
                    itemView.tvMain.gone()
                }
            }
        }
    }

    fun addImage(uri: Uri) {
        try {
            val pending = items.firstOrNull { it.isLoading && !it.isFirst }
            if (pending != null && pending.uri == null) {
                pending.apply {
                    this.uri = uri
                    this.isLoading = false
                    // The image becomes main only if it is the first real tile: the add tile plus
                    // this placeholder give an itemCount of 2.
                    this.isMain = itemCount == 2
                }
                notifyItemChanged(items.indexOf(pending))
            } else {
                // When only the add tile exists, itemCount is 1, so the first appended image
                // becomes main.
                items.add(ProductImage(uri, isMain = itemCount == 1))
                // After the add, addPosition is the new last index; for example, two items give 1.
                notifyItemInserted(addPosition)
            }
        } catch (e: Exception) {}
    }

    fun removeItem(i: Int) {
        val item = items[i]
        val wasMain = item.isMain
        items.remove(item)
        notifyItemRemoved(i)
        // The main flag passes to index 1, the first tile after the add tile, if any tile remains
        // there.
        if (wasMain && itemCount > 1) {
            items[1].isMain = true
            notifyItemChanged(1)
        }
    }

    /**
     * Non-main URIs keep list order and the main URI is inserted in front. For example, [a, main
     * b, c] gives [b, a, c].
     */
    fun getUriStrings(): List<String> {
        val result = mutableListOf<String>()
        // Add non-main images first
        items.filter { !it.isMain && it.uri != null }
            .forEach { result.add(it.uri.toString()) }
        // Add main image at index 0
        items.firstOrNull { it.isMain && it.uri != null }
            ?.let { result.add(0, it.uri.toString()) }
        return result
    }

    /**
     * Last index of the list; for example, three items give 2.
     */
    val addPosition: Int get() = if (isEmpty()) 0 else itemCount - 1

    fun clearPending() {
        try {
            // filter iterates over a copy, so removing from items inside forEach is allowed.
            // indexOf is read before each removal so the notified position matches.
            items.filter { it.isLoading && !it.isFirst }.forEach { item ->
                val pos = items.indexOf(item)
                items.remove(item)
                notifyItemRemoved(pos)
            }
        } catch (e: Exception) {}
    }

    /**
     * Clears isMain on every tile, including the add tile, then rebinds all tiles because the old
     * main position is not tracked.
     */
    fun selectItem(i: Int) {
        items.forEach { it.isMain = false }
        items[i].isMain = true
        notifyDataSetChanged()
    }

    fun appendPlaceholder() {
        items.add(ProductImage(null, isLoading = true))
        notifyItemInserted(addPosition)
        // The 300 ms delay lets the inserted tile lay out first. addPosition is read when the
        // delayed action runs.
        Handler().postDelayed({ recyclerView?.smoothScrollToPosition(addPosition) }, 300)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
