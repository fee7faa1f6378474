/*
 * Gives the tag edit sheet its update button, loading indicator and tag list, each looked up in
 * the fragment's view through requireView() on every read, which throws if the view does not
 * exist. loading and rvTag share their names with the fragment_select_tags package.
 */
package kotlinx.android.synthetic.main.bottom_sheet_product_edit_tag

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.wang.avi.AVLoadingIndicatorView

/* The views of bottom_sheet_product_edit_tag that EditTagBottomSheet reads by name. */

val Fragment.btnUpdate: CircularProgressButton get() = requireView().findViewById(R.id.btnUpdate)
val Fragment.loading: AVLoadingIndicatorView get() = requireView().findViewById(R.id.loading)
val Fragment.rvTag: RecyclerView get() = requireView().findViewById(R.id.rvTag)
