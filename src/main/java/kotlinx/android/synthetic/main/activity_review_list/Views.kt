package kotlinx.android.synthetic.main.activity_review_list

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R

/** The views of activity_review_list that ReviewListActivity uses by their ids. */
val Activity.ab_review_list: Toolbar get() = findViewById(R.id.ab_review_list)
val Activity.sl_review_list: ShimmerFrameLayout get() = findViewById(R.id.sl_review_list)
