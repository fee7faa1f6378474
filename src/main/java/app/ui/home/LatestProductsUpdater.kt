/*
 * Fills the latest-products section once data arrives. A non-empty list goes into the activity's
 * product adapter and the list fades in; otherwise the not-found layout fades in instead. In both
 * cases the shimmer placeholder fades out. It reaches the views through the owning observer's
 * activity.
 */
package app.ui.home

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.di.ViewIds
import app.util.fadeIn as showWithDelay
import app.util.fadeOut as hideAnimated
import com.fentadex.woocommerceapp.model.products.Product

internal class LatestProductsUpdater(
    val owner: LatestProductsObserver
): Function1<List<Product>?, Unit> {
    override fun invoke(p1: List<Product>?) {
        // Null and empty lists both count as no data; for example, an empty list takes the else
        // branch.
        if(p1 != null && !p1.isEmpty()){
            // 성공적으로 데이터를 가져왔을 때만 UI를 보여줌
            owner.activity.productAdapter.replaceItems(p1)
            val rvLatestProducts = owner.activity.findViewById<RecyclerView>(ViewIds.rv_latest_products_main_activity)
            rvLatestProducts.showWithDelay()
            val slLatestProducts = owner.activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_products_main_activity)
            slLatestProducts.hideAnimated()
        } else{
            val slLatestProducts1 = owner.activity.findViewById<ShimmerFrameLayout>(ViewIds.sl_latest_products_main_activity)
            slLatestProducts1.hideAnimated()
            val llLatestProducts = owner.activity.findViewById<LinearLayout>(ViewIds.ll_data_not_found_latest_products_main_activity)
            llLatestProducts.showWithDelay()
        }




        return Unit
    }
}
