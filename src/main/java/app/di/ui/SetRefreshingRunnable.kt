/*
 * Turns the given layout's refreshing indicator on when run, and never turns it off.
 */
package app.di.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SetRefreshingRunnable(private val layout: SwipeRefreshLayout) : Runnable {
    override fun run() {
        layout.isRefreshing = true
    }
}
