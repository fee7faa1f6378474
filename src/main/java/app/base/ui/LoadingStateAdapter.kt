/*
 * Footer for a paged RecyclerView: it shows a loading indicator while a page loads and hides it
 * once loading stops. An Error state leaves the indicator as it was last bound.
 */
package app.base.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import app.util.ViewUtils

class LoadingStateAdapter(private val context: Context) : LoadStateAdapter<LoadingStateAdapter.LoadingViewHolder>() {

    override fun onBindViewHolder(holder: LoadingViewHolder, loadState: LoadState) {
        when (loadState) {
            is LoadState.NotLoading -> ViewUtils.hide(holder.itemView.findViewById<AVLoadingIndicatorView>(ViewIds.avl_loading))
            is LoadState.Loading -> ViewUtils.show(holder.itemView.findViewById<AVLoadingIndicatorView>(ViewIds.avl_loading))
            is LoadState.Error -> {
            }
        }
    }

    /**
     * Inflates with the adapter's own context and attachToRoot false, so the RecyclerView attaches
     * the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ) = LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false))

    inner class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
