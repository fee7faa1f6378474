/*
 * Hosts the customer edit layout below a toolbar that has no title and a back arrow tinted with
 * colorBackArrowBlack. Tapping that arrow acts as a back press.
 */
package com.fentadex.woocommerceapp.ui.customer

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.di.ViewIds
import app.base.ui.BaseActivity
import com.fentadex.woocommerceapp.R

class CustomerEditActivity : BaseActivity(R.layout.activity_customer_edit) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.ab_customer_edit))

        supportActionBar?.run {
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
            // SRC_ATOP keeps the arrow's shape and alpha but replaces its colour with the tint.
            val backArrow = ContextCompat.getDrawable(this@CustomerEditActivity, R.drawable.ic_arrow_left)
            backArrow?.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(this@CustomerEditActivity, R.color.colorBackArrowBlack),
                PorterDuff.Mode.SRC_ATOP
            )
            setHomeAsUpIndicator(backArrow)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow is treated as a back press and reported as consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
