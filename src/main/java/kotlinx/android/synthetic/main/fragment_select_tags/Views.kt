package kotlinx.android.synthetic.main.fragment_select_tags

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.R
import com.wang.avi.AVLoadingIndicatorView

/* The views of fragment_select_tags that TagSelectFragment reads by name. */

val Fragment.loading: AVLoadingIndicatorView get() = requireView().findViewById(R.id.loading)
val Fragment.rvTag: RecyclerView get() = requireView().findViewById(R.id.rvTag)
