/*
 * Screen for adding a tag. onCreate sets the toolbar, gives the add button an AddTagClickListener
 * and observes the view model's add result through AddTagObserver. The companion helpers take the
 * activity as an argument. setupObservers registers three AddTagAction handlers through
 * addObservers. returnTagResult hands the tag back to the caller and closes the screen.
 */
package com.fentadex.woocommerceapp.ui.tag

import android.content.Intent
import android.view.View
import app.util.addObservers
import app.base.ui.BaseActivity
import app.tag.ui.AddTagClickListener
import app.tag.ui.AddTagObserver
import app.tag.ui.TagViewModel
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import kotlinx.android.synthetic.main.activity_add_tag.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddTagAction

class AddTagActivity : BaseActivity(R.layout.activity_add_tag) {

    val viewModel: TagViewModel by viewModel()
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(title = "Add Tag", toolbar = toolbar)
        btnAdd.setOnClickListener(AddTagClickListener(this))

        // Passing this activity as the lifecycle owner means the observer stops getting results
        // once the activity is destroyed.
        viewModel.addResult.observe(this, AddTagObserver(this))
    }

    /** The view [id], for the add actions. */
    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {
        /** Asks before adding the tag (the add button's name for [setupObservers]). */
        fun submitTag(activity: AddTagActivity) = setupObservers(activity)

        /** Returns [tag], just added, to the list. */
        fun onTagAdded(activity: AddTagActivity, tag: Tag?) = activity.returnTagResult(tag)

        fun setupObservers(activity: AddTagActivity) {
            with(activity) {
                addObservers(
                    onError = AddTagAction(1, this),
                    onCancel = AddTagAction(2, this),
                    onReady = AddTagAction(0, this),
                )
            }
        }

        fun AddTagActivity.returnTagResult(tag: Tag?) {
            // The "ExtraTag" key matches the one TagActivity reads its tag from; a null tag still
            // gives RESULT_OK, with a null extra.
            setResult(RESULT_OK, Intent().putExtra("ExtraTag", tag))
            finish()
        }
    }
}
