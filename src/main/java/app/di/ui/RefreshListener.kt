/*
 * Adapts a no-argument lambda to SwipeRefreshLayout's refresh listener and runs it on each
 * refresh.
 */
package app.di.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val refreshAction: () -> kotlin.Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        refreshAction()
    }
}
