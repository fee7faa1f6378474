/*
 * Reads the add-order layout's views by id as Activity properties, running findViewById again on
 * every access.
 */
package kotlinx.android.synthetic.main.activity_add_order

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.fentadex.woocommerceapp.R
import com.google.android.material.tabs.TabLayout
import com.wang.avi.AVLoadingIndicatorView

/* The views of activity_add_order that AddOrderActivity and its order observer read by name. */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * The non-null types make a missing id throw rather than return null, so these suit only an
 * Activity whose content holds this layout.
 */
val Activity.pager: ViewPager2 get() = findViewById(R.id.pager)
val Activity.tl: TabLayout get() = findViewById(R.id.tl)
val Activity.ivPrevious: AppCompatImageView get() = findViewById(R.id.ivPrevious)
val Activity.ivNext: AppCompatImageView get() = findViewById(R.id.ivNext)
val Activity.avl: AVLoadingIndicatorView get() = findViewById(R.id.avl)
val Activity.layoutButtons: LinearLayout get() = findViewById(R.id.layoutButtons)
