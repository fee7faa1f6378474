/*
 * Gives any Activity properties that look up the add-category layout's views by id; each read runs
 * findViewById again.
 */
package kotlinx.android.synthetic.main.activity_add_category

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText

/* The views of activity_add_category that AddCategoryActivity reads by name. */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * The non-null type forces a check on the result, so reading a property whose id is not in the
 * content throws.
 */
val Activity.btnAdd: CircularProgressButton get() = findViewById(R.id.btnAdd)
val Activity.etName: TextInputEditText get() = findViewById(R.id.etName)
val Activity.etSlug: TextInputEditText get() = findViewById(R.id.etSlug)
val Activity.etDescription: TextInputEditText get() = findViewById(R.id.etDescription)
