/*
 * Extension properties that look their view up in the receiving row with findViewById on every
 * read. Nothing is cached, so each access repeats the search.
 */
package kotlinx.android.synthetic.main.item_product_image.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fentadex.woocommerceapp.R
import com.wang.avi.AVLoadingIndicatorView

/* The views of item_product_image that ProductImageAdapter reads from a row. */

val View.vDash: View get() = findViewById(R.id.vDash)
val View.ivAdd: ImageView get() = findViewById(R.id.ivAdd)
val View.ivImage: ImageView get() = findViewById(R.id.ivImage)
val View.tvMain: TextView get() = findViewById(R.id.tvMain)
val View.avl: AVLoadingIndicatorView get() = findViewById(R.id.avl)
