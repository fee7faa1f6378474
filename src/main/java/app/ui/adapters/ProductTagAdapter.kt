package app.ui.adapters

import android.content.Context
import android.widget.TextView
import app.base.ui.BaseItemAdapter
import app.base.ui.ItemViewHolder
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.common.IdNameSlug
import app.util.ViewUtils

class ProductTagAdapter(
	context: Context
) : BaseItemAdapter<IdNameSlug>(context, R.layout.item_product_tag) {

	/**
	 * Only the title is bound. It uses the same stripHtml then textOrDash chain as ProductCategoryAdapter, so
	 * keep the two in step.
	 */
	override fun bindItem(holder: ItemViewHolder<IdNameSlug>, position: Int, item: IdNameSlug) {
		val view = holder.itemView
		view.findViewById<TextView>(ViewIds.tv_title_product_tag).text =
			ViewUtils.textOrDash(ViewUtils.stripHtml(item.name))
	}
}
