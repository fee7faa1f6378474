/*
 * Each property looks its view up in the activity's current content by the id of the same name,
 * with a new findViewById call on every read and no caching. Reads therefore only work after
 * activity_category has been set as the content view.
 */
package kotlinx.android.synthetic.main.activity_category

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.fentadex.woocommerceapp.R

/* The views of activity_category that CategoryActivity reads by name. */

val Activity.ab_category: Toolbar get() = findViewById(R.id.ab_category)
val Activity.tv_name_category: TextView get() = findViewById(R.id.tv_name_category)
val Activity.tv_slug_category: TextView get() = findViewById(R.id.tv_slug_category)
val Activity.tv_desc_category: TextView get() = findViewById(R.id.tv_desc_category)
val Activity.iv_profile_category: AppCompatImageView get() = findViewById(R.id.iv_profile_category)
/**
 * layoutEditInfo and layoutEditDescription also exist in the activity_tag package, so a file that
 * star-imports both packages gets an ambiguous name.
 */
val Activity.layoutEditInfo: FrameLayout get() = findViewById(R.id.layoutEditInfo)
val Activity.layoutEditDescription: FrameLayout get() = findViewById(R.id.layoutEditDescription)
