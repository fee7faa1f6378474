package kotlinx.android.synthetic.main.activity_add_tag

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R

/* The views of activity_add_tag that AddTagActivity reads by name. */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.btnAdd: CircularProgressButton get() = findViewById(R.id.btnAdd)
