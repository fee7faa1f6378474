/*
 * Shows one tag and lets the user edit or delete it. onCreate reads the tag from the "ExtraTag"
 * extra and binds it. Binding stores the tag's id in tagId, fills three text views and wires two
 * layouts to open TagEditSheet or EditTagBottomSheet with that tag. Both editors, like delete,
 * only open through BillingManager.runIfPremium. Delete calls addObservers, and when it is ready
 * attachDialog builds a delete dialog around a DeleteTagCallback, keeps it in dialog and shows it.
 * onTagSelected rebinds a tag handed back and sets the result to OK.
 */
package com.fentadex.woocommerceapp.ui.tag

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.util.show
import app.util.addObservers
import app.util.buildDeleteDialog
import app.util.stripMarkup as toDisplayText
import app.base.ui.BaseActivity
import app.base.ui.sheet.DeleteItemDialog
import app.billing.BillingManager
import app.tag.ui.SaveTagHandler as DeleteTagCallback
import app.tag.ui.EditTagBottomSheet
import app.tag.ui.TagActivityObserver
import app.tag.ui.TagEditSheet
import app.tag.ui.TagSelectedListener
import app.tag.ui.TagViewModel
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import kotlinx.android.synthetic.main.activity_tag.*
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class TagActivity : BaseActivity(R.layout.activity_tag), TagSelectedListener {

    /**
     * The value is -1 until a tag is bound, and it goes back to -1 if a bound tag has a null id.
     */
    var tagId: Int = -1
    var dialog: DeleteItemDialog? = null
    val viewModel: TagViewModel by viewModel()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must come from one thread.
     */
    private val dialogProvider: BillingManager by lazy(LazyThreadSafetyMode.NONE) { get<BillingManager>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(title = "Tag", toolbar = ab_tag)

        intent.getParcelableExtra<Tag>("ExtraTag")?.run(::bindTag)

        viewModel.deleteResult.observe(this, TagActivityObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.option_delete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {

            R.id.menu_delete -> {
                // The branch returns true even if runIfPremium does not run the block, so the menu
                // item counts as handled either way.
                dialogProvider.runIfPremium(this) {
                    addObservers(onReady = { attachDialog() })
                }; true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onTagSelected(tag: Tag?) {
        bindTag(tag)
        setResult(RESULT_OK)
    }

    private fun bindTag(tag: Tag?) {

        // If no tag is given, the views, tagId and click listeners are all left as they were.
        tag ?: return

        tagId = tag.id ?: -1

        tv_name_tag.text = tag.name.toDisplayText()
        tv_slug_tag.text = tag.slug.toDisplayText()
        // Unlike name and slug, the description gets an empty default when it is converted for
        // display.
        tv_desc_tag.text = tag.description.toDisplayText("")

        layoutEditInfo.setOnClickListener {
            dialogProvider.runIfPremium(this@TagActivity) {
                TagEditSheet().apply {
                    arguments = Bundle().apply { putParcelable("ExtraTag", tag) }
                }.show(this@TagActivity)
            }
        }

        layoutEditDescription.setOnClickListener {
            dialogProvider.runIfPremium(this@TagActivity) {
                EditTagBottomSheet().apply {
                    arguments = Bundle().apply { putParcelable("ExtraTag", tag) }
                }.show(this@TagActivity)
            }
        }
    }

    companion object {
        private fun TagActivity.attachDialog() {
            dialog = buildDeleteDialog(DeleteTagCallback(this)).also { it.showIn(this) }
        }
    }
}
