package com.fentadex.woocommerceapp.ui.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentadex.woocommerceapp.ui.CctTest

/** Steps of the dashboard tests: MainActivity as sign-in opens it, and the rows its lists show. */
abstract class HomeTest : CctTest() {

    fun main(): MainActivity = start(MainActivity::class.java)

    /** The rows [list] shows, laid out as on a phone's screen. */
    fun shown(screen: Activity, list: Int): List<View> = shown(screen.findViewById<RecyclerView>(list)!!)

    fun shown(rv: RecyclerView): List<View> {
        idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The view on [screen] that shows [text], if one does. */
    fun shownText(screen: Activity, text: String): View? {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        idle()
        return find(screen.window.decorView)
    }

    /** The text [text] of each row [list] shows. */
    fun texts(screen: Activity, list: Int, text: Int): List<String> =
        shown(screen, list).map { it.findViewById<TextView>(text)!!.text.toString() }
}
