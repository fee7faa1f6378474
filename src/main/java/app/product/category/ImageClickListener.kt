/*
 * Forwards a tap on an image tile to the adapter's onImageClick, using the holder's position at
 * click time.
 */
package app.product.category

import android.view.View
import app.base.ui.ItemViewHolder

class ImageClickListener(
    private val adapter: ProductImageAdapter,
    image: ProductImage,
    private val holder: ItemViewHolder<ProductImage>
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onImageClick(holder.absoluteAdapterPosition)
    }
}
