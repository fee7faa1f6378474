/*
 * Shows a paged list of tags with a shimmer placeholder, swipe-to-refresh and an add button.
 * loadData checks the connection and then either starts collect or offers a retry snackbar.
 * collect cancels any running collection and feeds a new Pager flow, built from TagPagerProvider,
 * into tagAdapter. Results from other screens either start a new collection or refresh the
 * adapter. tagAdapter is set in onCreate before loadData runs, and collect, onActivityResult and
 * the refresh paths all use it.
 */
package com.fentadex.woocommerceapp.ui.tag

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import app.base.ui.BaseActivity
import app.tag.ui.AddTagClickListener2
import app.billing.BillingManager
import app.tag.ui.AddTagClickListener
import app.tag.ui.TagAdapter
import app.tag.ui.TagListObserver
import app.tag.ui.TagPagerProvider
import app.tag.ui.TagViewModel
import app.util.hide
import app.util.hideFabOnScroll
import app.util.isNetworkAvailable
import app.util.setupRefresh
import app.util.show
import app.util.showSnackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TagListActivity : BaseActivity(R.layout.activity_tag_list) {

    private val viewModel: TagViewModel by viewModel()
    private val repository: BillingManager by inject()

    /** The add button's gate. */
    val limitChecker: BillingManager get() = repository

    /** The view [id], for the list observers and refresh actions. */
    fun findCachedView(id: Int): View? = findViewById(id)

    lateinit var tagAdapter: TagAdapter

    /**
     * Holds the running paging collection so that collect can cancel it first; without that, two
     * collections would submit data to the same adapter.
     */
    private var collectJob: Job? = null

    /**
     * Any update result reloads the list from its first page through collect.
     */
    override fun onUpdateResult(intent: Intent?) {
        collect()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success, request 541 reloads the list, and if the result carries an "ExtraTag"
        // parcel, that tag is opened in TagActivity.
        if (requestCode == 541) {
            if (resultCode == RESULT_OK) {
                collect()
                val tag = data?.getParcelableExtra<Tag>("ExtraTag")
                if (tag != null) {
                    val intent = Intent(this, TagActivity::class.java).apply {
                        this.putExtra("ExtraTag", tag)
                    }
                    startActivity(intent)
                }
            }
        }

        // Request 1092 only refreshes the adapter's current paging source, without building a new
        // Pager.
        if (requestCode == 1092) {
            if (resultCode == RESULT_OK) {
                tagAdapter.refresh()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setup toolbar
        setupToolbar("Tags", findViewById<Toolbar>(R.id.ab_tag_list))

        tagAdapter = TagAdapter(this)

        val recyclerView = findViewById<RecyclerView>(R.id.rv_tag_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The RecyclerView gets the adapter returned by addLoadStateFooter rather than tagAdapter
        // itself.
        recyclerView.adapter = tagAdapter.addLoadStateFooter()
        recyclerView.setHasFixedSize(true)

        val fabAdd = findViewById<FloatingActionButton>(R.id.fabAdd)
        recyclerView.hideFabOnScroll(fabAdd)

        findViewById<FloatingActionButton>(R.id.fabAdd).setOnClickListener(AddTagClickListener2(this))

        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
        refreshLayout.setupRefresh {
            collect()
        }

        loadData()

        viewModel.tags.observe(this, TagListObserver(this))
    }

    private fun loadData() {
        // The shimmer is shown and the not-found layout hidden before the network check, so each
        // retry resets them.
        findViewById<ShimmerFrameLayout>(R.id.sl_tag_list).show()
        findViewById<ShimmerFrameLayout>(R.id.sl_tag_list).startShimmer()
        findViewById<LinearLayout>(R.id.ll_data_not_found_tag_list).hide()
        if (isNetworkAvailable(this)) {
            collect()
        } else {
            val message = getString(R.string.error_internet_not_available)
            val actionText = getString(R.string.btn_snackbar_retry)
            findViewById<ShimmerFrameLayout>(R.id.sl_tag_list).stopShimmer()
            showSnackbar(this, message, actionText) {
                loadData()
                dismiss()
            }.show()
        }
    }

    private fun collect() {
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            // Each call builds a new Pager and paging source, so a reload starts from the first
            // page of 20. cachedIn keeps the loaded pages while this collection runs.
            val flow = Pager(
                PagingConfig(pageSize = 20),
                pagingSourceFactory = TagPagerProvider(viewModel)
            ).flow
                .cachedIn(this)

            // collectLatest cancels an unfinished submitData when a newer PagingData arrives, so
            // only the latest one reaches the adapter.
            flow.collectLatest { pagingData ->
                tagAdapter.submitData(pagingData)
            }
        }
    }
    /**
     * These helpers let other classes run the private loadData and collect when they hold the
     * activity instance.
     */
    companion object {
        /** Loads the list again, with the connection check. */
        fun retryLoadData(activity: TagListActivity) = activity.loadData()

        /** Collects the list again from its first page. */
        @JvmStatic
        fun refreshTags(activity: TagListActivity) = activity.collect()
    }
}
