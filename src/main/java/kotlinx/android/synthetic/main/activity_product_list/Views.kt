/*
 * Gives the product list screen its toolbar, list, add button, refresh container, shimmer
 * placeholder and empty-state layout. Each is fetched with findViewById every time it is read and
 * cast to the declared type.
 */
package kotlinx.android.synthetic.main.activity_product_list

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.fentadex.woocommerceapp.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/* The views of activity_product_list that ProductListActivity reads by name. */

val Activity.ab_product_list: Toolbar get() = findViewById(R.id.ab_product_list)
val Activity.rv_product_list: RecyclerView get() = findViewById(R.id.rv_product_list)
val Activity.fabAdd: FloatingActionButton get() = findViewById(R.id.fabAdd)
val Activity.layoutRefresh: SwipeRefreshLayout get() = findViewById(R.id.layoutRefresh)
val Activity.sl_product_list: ShimmerFrameLayout get() = findViewById(R.id.sl_product_list)
/**
 * The empty-state container is typed LinearLayout. If the layout puts another class under this id,
 * the cast throws when the property is read.
 */
val Activity.ll_data_not_found_product_list: LinearLayout get() = findViewById(R.id.ll_data_not_found_product_list)
