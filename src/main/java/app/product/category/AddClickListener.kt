/*
 * Forwards a tap on the add tile to the adapter's onAddClick, using the holder's position at click
 * time.
 */
package app.product.category

import android.view.View
import app.base.ui.ItemViewHolder

class AddClickListener(
    private val adapter: ProductImageAdapter,
    image: ProductImage,
    private val holder: ItemViewHolder<ProductImage>
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onAddClick(holder.absoluteAdapterPosition)
    }
}
