/*
 * Binds a nullable Variation into a swipeable row: a title joined from attribute options, status,
 * price, a coloured stock line, an image, and a card click that reaches onSelect. It then defers
 * squaring the edit and delete buttons to EditDeleteSizer, attaches their listeners, and registers
 * the row's SwipeLayout with a right-edge drag whose open closes other rows. DIFF_CALLBACK matches
 * rows by id and rebinds them when their contents differ.
 */
package app.ui.adapters

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.daimajia.swipe.SwipeLayout
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Variation
import app.base.ui.ItemViewHolder
import app.base.ui.SwipeLayoutAdapter
import app.base.ui.VariationListener
import app.di.ViewIds
import app.util.ViewUtils
import com.squareup.picasso.Picasso
import unnamed.VariationSwipeClickListener

class VariationAdapter(
	activity: Activity,
	val delegate: VariationListener? = null,
	val swipeEnabled: Boolean = true,
	val onSelect: ((Variation) -> Unit)? = null
) : SwipeLayoutAdapter<Variation>(activity, DIFF_CALLBACK, R.layout.item_product_variation) {

	override fun bindItem(holder: ItemViewHolder<Variation>, position: Int, variation: Variation?) {
		val v: View = holder.itemView
		val builder = StringBuilder()
		// Options are joined with " - ", so options Red and Large give "Red - Large"; a null
		// variation or an empty attribute list gives "-".
		if (variation != null && variation.attributes.isNotEmpty()) {
			builder.append(variation.attributes.first().option)
			for (i in 1 until variation.attributes.size) {
				builder.append(" - ")
				builder.append(variation.attributes[i].option)
			}
		} else {
			builder.append("-")
		}
		v.findViewById<TextView>(ViewIds.tvTitle).text = builder.toString()
		v.findViewById<TextView>(ViewIds.tvStatus).text =
			ViewUtils.textOrDash(variation?.status)
		v.findViewById<TextView>(ViewIds.tvPrice).text = variation?.price

		// A positive count wins over the status text: a count of 3 shows "3 In Stock"; a count of
		// 0 or null with status instock shows "In Stock"; anything else, including a null
		// variation, shows "Out Of Stock" in the out-of-stock colour.
		val stockCount = variation?.stockQuantity ?: 0
		val stockStatus = variation?.stockStatus
		if (stockCount > 0) {
			v.findViewById<TextView>(ViewIds.tvStockStatus).text = "$stockCount In Stock"
			v.findViewById<TextView>(ViewIds.tvStockStatus)
				.setTextColor(ContextCompat.getColor(v.context, R.color.colorProductInStock))
		} else if (stockCount <= 0 && stockStatus == "instock") {
			v.findViewById<TextView>(ViewIds.tvStockStatus).text = "In Stock"
			v.findViewById<TextView>(ViewIds.tvStockStatus)
				.setTextColor(ContextCompat.getColor(v.context, R.color.colorProductInStock))
		} else {
			v.findViewById<TextView>(ViewIds.tvStockStatus).text = "Out Of Stock"
			v.findViewById<TextView>(ViewIds.tvStockStatus)
				.setTextColor(ContextCompat.getColor(v.context, R.color.colorProductOutOfStock))
		}

		// An image object with a null src still goes through Picasso and ends on the placeholder,
		// while no image at all loads the placeholder drawable itself.
		if (variation?.image != null) {
			val request = Picasso.get().load(variation.image?.src)
			request.fit()
			request.centerCrop()
			request.placeholder(R.drawable.ic_place_holder)
			request.into(v.findViewById<AppCompatImageView>(ViewIds.ivPhoto), null)
		} else {
			val request = Picasso.get().load(R.drawable.ic_place_holder)
			request.fit()
			request.centerCrop()
			request.into(v.findViewById<AppCompatImageView>(ViewIds.ivPhoto), null)
		}

		v.findViewById<CardView>(ViewIds.cardMain).setOnClickListener(VariationClickListener(this, variation))

		// Posted so the sizer runs after this row has been measured; heights read at bind time
		// might not reflect this bind's layout yet.
		v.post(EditDeleteSizer(v))
		v.findViewById<LinearLayout>(ViewIds.layoutDelete).setOnClickListener(
			VariationSwipeClickListener(0, v, this, variation)
		)
		v.findViewById<LinearLayout>(ViewIds.layoutEdit).setOnClickListener(
			VariationSwipeClickListener(1, v, this, variation)
		)

		val layout = v.findViewById<SwipeLayout>(ViewIds.layoutSwipe)

		// Swiping is switched per adapter, yet the layout is still registered and given its drag
		// edge.
		layout.isSwipeEnabled = swipeEnabled
		// register swipeLayout
		addSwipeLayout(layout)
		layout.showMode = SwipeLayout.ShowMode.LayDown
		// Drag From Right
		layout.addDrag(SwipeLayout.DragEdge.Right, layout.findViewById<FrameLayout>(ViewIds.layoutBottom))

		ViewUtils.addSwipeAction(layout, SwipeOpenAction(layout, this, variation))
	}

	companion object {
		// DiffUtil callback comparing variations by id
		val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Variation>() {
			override fun areItemsTheSame(oldItem: Variation, newItem: Variation): Boolean {
				return oldItem.id == newItem.id
			}

			// Contents are compared by equality, so a changed variation is rebound.
			override fun areContentsTheSame(oldItem: Variation, newItem: Variation): Boolean {
				return oldItem == newItem
			}
		}
	}
}
