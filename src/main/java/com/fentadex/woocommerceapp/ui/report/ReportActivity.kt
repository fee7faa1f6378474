/*
 * Shows the report menu and opens the report the user picks. Six cards each get a
 * ReportMenuClickListener with their own index. showFragment swaps the scrolling menu for a
 * fragment container and pushes the chosen fragment onto the back stack. A BackStackListener,
 * registered in onCreate, is told whenever that back stack changes.
 */
package com.fentadex.woocommerceapp.ui.report

import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import android.widget.FrameLayout
import com.fentadex.woocommerceapp.R
import app.di.ViewIds
import app.base.ui.BaseActivity
import app.report.viewmodel.BackStackListener
import app.util.fadeIn
import app.util.fadeOut
import unnamed.ReportMenuClickListener

class ReportActivity : BaseActivity(R.layout.activity_reports) {

    companion object {
        @JvmStatic
        fun showFragment(activity: ReportActivity, fragment: Fragment) {
            // Fades the menu out and the container in before the transaction. The view switch
            // happens at once, while commit() only schedules the fragment change.
            activity.findViewById<NestedScrollView>(ViewIds.svReport).fadeOut()
            activity.findViewById<FrameLayout>(ViewIds.reportFragmentContainer).fadeIn()

            // replace drops any fragment already in the container, and addToBackStack lets Back
            // undo it. Opening the same report twice pushes two entries under the same class-name
            // tag.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.reportFragmentContainer, fragment)
                .addToBackStack(fragment::class.java.simpleName)
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar("Reports", findViewById(ViewIds.ab_reports))
        // Registered before any card can be tapped, so every transaction that showFragment pushes
        // reaches the listener.
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this))

        // Each card passes a distinct index from 0 to 5, plus this activity, to
        // ReportMenuClickListener. The index is the only thing telling the cards apart.
        findViewById<CardView>(ViewIds.cardRevenue).setOnClickListener(ReportMenuClickListener(0, this))
        findViewById<CardView>(ViewIds.cardTopSellers).setOnClickListener(ReportMenuClickListener(1, this))
        findViewById<CardView>(ViewIds.cardTopCoupons).setOnClickListener(ReportMenuClickListener(2, this))
        findViewById<CardView>(ViewIds.cardCustomers).setOnClickListener(ReportMenuClickListener(3, this))
        findViewById<CardView>(ViewIds.cardReviews).setOnClickListener(ReportMenuClickListener(4, this))
        findViewById<CardView>(ViewIds.cardOrderStatus).setOnClickListener(ReportMenuClickListener(5, this))
    }
}
