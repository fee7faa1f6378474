/*
 * Exposes the category list screen's toolbar, shimmer placeholder, list, add button and
 * pull-to-refresh container as Activity extension properties, each resolved by findViewById on
 * every access.
 */
package kotlinx.android.synthetic.main.activity_category_list

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/* The views of activity_category_list that CategoryListActivity reads by name. */

val Activity.ab_category_list: Toolbar get() = findViewById(R.id.ab_category_list)
val Activity.sl_category_list: ShimmerFrameLayout get() = findViewById(R.id.sl_category_list)
val Activity.rv_category_list: RecyclerView get() = findViewById(R.id.rv_category_list)
/**
 * fabAdd and layoutRefresh are declared with the same names, types and ids in the
 * activity_product_list package, so only the import decides which declaration a caller binds to.
 */
val Activity.fabAdd: FloatingActionButton get() = findViewById(R.id.fabAdd)
val Activity.layoutRefresh: SwipeRefreshLayout get() = findViewById(R.id.layoutRefresh)
