package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.fentadex.woocommerceapp.R

/** The views of activity_main that the home classes read by name. */
val Activity.ab_main_activity: Toolbar get() = findViewById(R.id.ab_main_activity)
val Activity.layoutRoot: FrameLayout get() = findViewById(R.id.layoutRoot)
val Activity.layoutFingerprint: LinearLayout get() = findViewById(R.id.layoutFingerprint)
