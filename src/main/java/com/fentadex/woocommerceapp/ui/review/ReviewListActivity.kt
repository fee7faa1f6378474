/*
 * Shows a paged list of reviews and reloads it after a swipe refresh, a returning child screen or
 * an update result. checkNetworkAndLoad is the entry point from onCreate and swipe refresh: it
 * shows a shimmer placeholder, then either calls loadReviews or offers a retry snackbar when
 * offline. loadReviews builds a new Pager over ReviewPagerFactory(viewModel) and sends each
 * PagingData to the adapter. It cancels any earlier load first, so only one collection runs at a
 * time.
 */
package com.fentadex.woocommerceapp.ui.review

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.fentadex.woocommerceapp.R

import app.base.ui.BaseActivity
import app.review.edit.ReviewAdapter
import app.review.edit.ReviewListObserver
import com.fentadex.woocommerceapp.model.reviews.Review
import app.review.edit.ReviewPagerFactory
import app.review.edit.ReviewViewModel

import app.util.show
import app.util.isNetworkAvailable
import app.util.setupRefresh
import app.util.retrySnackbar as showSnackbar

import kotlinx.android.synthetic.main.activity_review_list.*

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class ReviewListActivity:BaseActivity(R.layout.activity_review_list) {
    lateinit var reviewAdapter:ReviewAdapter
    private val viewModel: ReviewViewModel by viewModel()
    /**
     * Holds the coroutine collecting the current pager flow, so a reload can cancel it before
     * starting another.
     */
    private var loadJob: Job? = null
    override fun onUpdateResult(data:Intent?){
        loadReviews()

    }
    fun loadReviews(){
        Log.d("AACC","+++++++++++++++++++++++")
        // Cancelling first keeps two flows from submitting pages to the same adapter. The cachedIn
        // cache is tied to the launched scope, so it is dropped along with the job.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // Loads 10 items per page, and the first load is also 10 rather than the Paging
            // default of three pages.
            Pager(
                PagingConfig(10, initialLoadSize = 10),
                pagingSourceFactory = ReviewPagerFactory(viewModel)
            ).flow.cachedIn(this).collectLatest {
                // collectLatest abandons a submitData call that is still suspended when a newer
                // PagingData arrives.
                reviewAdapter.submitData(it)
            }
        }
    }
    fun findCachedView(id: Int): View? = findViewById(id)

    fun checkNetworkAndLoad(){
        sl_review_list.show()
        sl_review_list.startShimmer()
        if (isNetworkAvailable()){
            loadReviews()
        }
        else{
            sl_review_list.stopShimmer()
            // The retry action calls checkNetworkAndLoad again, which restarts the shimmer and
            // rechecks connectivity, and then dismisses the snackbar.
            showSnackbar(
                getString(R.string.error_internet_not_available),
                getString(R.string.btn_snackbar_retry)
            ) {
                checkNetworkAndLoad()
                it.dismiss()
            }.show()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1092->{
                when(resultCode){
                    Activity.RESULT_OK->{
                        loadReviews()
                        // Passes RESULT_OK on to whatever started this activity once it finishes.
                        setResult(Activity.RESULT_OK)
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar("Reviews",ab_review_list)
        reviewAdapter = ReviewAdapter(this)
        val recyclerView=findViewById<RecyclerView>(R.id.rv_review_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Attaches the wrapper returned by addLoadStateFooter rather than the bare reviewAdapter.
        recyclerView.adapter = reviewAdapter.addLoadStateFooter()
        recyclerView.setHasFixedSize(true)
        findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).setupRefresh {
            checkNetworkAndLoad()
        }
        checkNetworkAndLoad()
        // viewModel.reviews is observed separately from the paging flow, and its observer is given
        // this activity.
        viewModel.reviews.observe(this, ReviewListObserver<Review>(this))

    }
}
