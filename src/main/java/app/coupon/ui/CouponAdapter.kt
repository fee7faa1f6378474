/*
 * RecyclerView adapter that shows each coupon's code in item_coupon and opens CouponActivity when
 * a row is tapped. SingleLayoutAdapter receives the diff callback below, which matches rows by
 * coupon id and compares their contents with equals.
 */
package app.coupon.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.base.ui.ItemViewHolder
import app.base.ui.SingleLayoutAdapter
import app.di.ViewIds
import app.util.ViewUtils
import app.util.cleanText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.coupon.Coupon
import com.fentadex.woocommerceapp.ui.coupon.CouponActivity

class CouponAdapter(private val activity: Activity) :
    SingleLayoutAdapter<Coupon>(activity, diffCallback, R.layout.item_coupon) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<Coupon>() {
            override fun areItemsTheSame(oldItem: Coupon, newItem: Coupon): Boolean {
                return oldItem.id == newItem.id
            }

            // Contents count as equal only when the coupons are equal, so a coupon whose fields
            // change under the same id is rebound by the diff.
            override fun areContentsTheSame(oldItem: Coupon, newItem: Coupon): Boolean = oldItem == newItem
        }
    }

    override fun bindItem(viewHolder: ItemViewHolder<Coupon>, position: Int, itemData: Coupon?) {
        val coupon = itemData
        with(viewHolder.itemView) {
            findViewById<TextView>(ViewIds.tvCode).text = ViewUtils.cleanText(coupon?.code, "-")

            // The listener is set again on every bind, replacing the one left by the row's
            // previous coupon. It puts the coupon under ExtraCoupon, the same key
            // CouponEditDescriptionFragment reads, and a null item puts a null extra.
            setOnClickListener {
                activity.startActivityForResult(Intent(activity, CouponActivity::class.java).apply {
                    putExtra("ExtraCoupon", coupon)
                }, 1091)
            }
        }
    }
}
