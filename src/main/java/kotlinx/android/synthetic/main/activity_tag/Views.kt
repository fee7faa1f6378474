/*
 * Resolves the tag detail screen's toolbar, three TextViews and two edit sections from the
 * activity by id, with a new lookup on each read.
 */
package kotlinx.android.synthetic.main.activity_tag

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fentadex.woocommerceapp.R

/* The views of activity_tag that TagActivity reads by name. */

val Activity.ab_tag: Toolbar get() = findViewById(R.id.ab_tag)
val Activity.tv_name_tag: TextView get() = findViewById(R.id.tv_name_tag)
val Activity.tv_slug_tag: TextView get() = findViewById(R.id.tv_slug_tag)
val Activity.tv_desc_tag: TextView get() = findViewById(R.id.tv_desc_tag)
/**
 * These two names repeat declarations in the activity_category package, so star-importing both
 * packages makes them ambiguous to the compiler.
 */
val Activity.layoutEditInfo: FrameLayout get() = findViewById(R.id.layoutEditInfo)
val Activity.layoutEditDescription: FrameLayout get() = findViewById(R.id.layoutEditDescription)
