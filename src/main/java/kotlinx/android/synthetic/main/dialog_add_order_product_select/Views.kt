/*
 * Exposes the product selection sheet's two RecyclerViews with their loading indicators, a
 * navigation image and two list containers, each resolved through requireView() at read time.
 * avlProduct here extends Fragment, while the activity_product package declares the same name on
 * Activity, so the receiver type keeps them apart.
 */
package kotlinx.android.synthetic.main.dialog_add_order_product_select

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.R
import com.wang.avi.AVLoadingIndicatorView

/* The views of dialog_add_order_product_select that ProductSelectBottomSheet and its handlers read by name. */

val Fragment.avlProduct: AVLoadingIndicatorView get() = requireView().findViewById(R.id.avlProduct)
val Fragment.rvProduct: RecyclerView get() = requireView().findViewById(R.id.rvProduct)
val Fragment.avlVariation: AVLoadingIndicatorView get() = requireView().findViewById(R.id.avlVariation)
val Fragment.rvVariation: RecyclerView get() = requireView().findViewById(R.id.rvVariation)
val Fragment.ivNav: AppCompatImageView get() = requireView().findViewById(R.id.ivNav)
val Fragment.layoutProductList: LinearLayout get() = requireView().findViewById(R.id.layoutProductList)
val Fragment.layoutVariationList: LinearLayout get() = requireView().findViewById(R.id.layoutVariationList)
