/*
 * Gives the add-category screen typed access to its toolbar, submit button and three text fields,
 * each found by a new findViewById on the activity whenever it is read.
 */
package kotlinx.android.synthetic.main.activity_category_add

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText

/* The views of activity_category_add that CategoryAddActivity reads by name. */

val Activity.ab_add_category: Toolbar get() = findViewById(R.id.ab_add_category)
val Activity.btn_add_category: CircularProgressButton get() = findViewById(R.id.btn_add_category)
/**
 * If the layout holds a view of another class under one of these ids, the cast fails when the
 * property is read, not when the screen opens.
 */
val Activity.edt_name_category: TextInputEditText get() = findViewById(R.id.edt_name_category)
val Activity.edt_slug_category: TextInputEditText get() = findViewById(R.id.edt_slug_category)
val Activity.edt_desc_category: TextInputEditText get() = findViewById(R.id.edt_desc_category)
