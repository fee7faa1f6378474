package com.fentadex.woocommerceapp.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.persistence.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.ShopTest

/** Steps shared by the coupon, category and tag tests: screens, dialogs, lists and the premium flag. */
abstract class CctTest : ShopTest() {

    /** Starts [type] as the app starts it, with [intent]'s extras, and shows it. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Premium, as a paid subscription leaves it (the "PRM" preference). */
    fun setPremium() {
        get<AppPreferences>().isPremium = true
    }

    /** The screen [activity] started last, checked to be the class named [type]. */
    fun startedBy(activity: Activity, type: String): Intent {
        val intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("nothing was started")
        assertEquals(type, intent.component?.className)
        return intent
    }

    fun startedBy(activity: Activity, type: Class<*>): Intent = startedBy(activity, type.name)

    /** Answers yes to the question on screen. */
    fun confirm() {
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The view [id] of the sheet or dialog fragment [activity] shows on top. */
    fun <V : View> sheetView(activity: FragmentActivity, id: Int): V {
        idle()
        return activity.supportFragmentManager.fragments.last().requireView().findViewById<V>(id)!!
    }

    /** The rows of a paged list (the list's adapter without its loading footer). */
    fun rows(list: RecyclerView): RecyclerView.Adapter<*> = (list.adapter as ConcatAdapter).adapters[0]

    /** Every row of a paged list, scrolled down as a user does until the shop answers a page past the end. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> allRows(list: RecyclerView): List<T?> {
        val adapter = rows(list) as PagingDataAdapter<T, *>
        var ended = false
        adapter.addLoadStateListener { ended = it.append.endOfPaginationReached }
        waitUntil { if (adapter.itemCount > 0) list.scrollToPosition(adapter.itemCount - 1); ended }
        return adapter.snapshot().items
    }

    /** Waits for [count] rows in [list], then opens row [position] and returns the intent it started. */
    fun openRow(screen: Activity, list: RecyclerView, count: Int, position: Int, type: Class<*>): Intent {
        waitUntil { rows(list).itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return startedBy(screen, type)
    }

    companion object {
        const val BILLING = "com.fentadex.woocommerceapp.ui.billing.BillingActivity"
    }
}
