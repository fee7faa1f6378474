/*
 * Shows one category passed in under the "ExtraCategory" intent extra, with its name, slug,
 * description and image. Editing and deleting are both routed through confirmer.runIfPremium. The
 * edit rows open CategoryInfoSheet or CategoryDescriptionSheet with the category as an argument.
 * An edited category comes back through onCategoryEdited and is bound again. Deleting opens a
 * warning dialog whose confirm action is CategoryActivityRefreshAction, and the view model's
 * deleteCategoryState is watched by CategoryActivityObserver. showPresenter builds a dialog
 * presenter and keeps it in presenter.
 */
package com.fentadex.woocommerceapp.ui.category

import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import app.util.show
import app.util.createPresenter
import app.util.stripMarkup as removeEntities
import app.util.showWarningDialog
import app.base.ui.BaseActivity
import app.base.ui.sheet.DeleteItemDialog as AppDialogPresenter
import app.billing.BillingManager
import app.category.ui.CategoryActivityObserver
import app.category.ui.CategoryActivityRefreshAction
import app.category.ui.CategoryDescriptionSheet
import app.category.ui.CategoryEditListener
import app.category.ui.CategoryInfoSheet
import app.category.ui.CategoryViewModelRefreshAction as CategoryPresenterListener
import app.category.ui.CategoryViewModel
import com.squareup.picasso.Picasso
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.category.Category
import kotlinx.android.synthetic.main.activity_category.*
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryActivity : BaseActivity(R.layout.activity_category), CategoryEditListener {

    val viewModel: CategoryViewModel by viewModel()
    /**
     * The value is resolved from Koin on first access. Mode NONE skips locking, and this is fine
     * here because it is only read from the main-thread click and menu callbacks.
     */
    val confirmer by lazy(LazyThreadSafetyMode.NONE) { get<BillingManager>() }
    var presenter: AppDialogPresenter? = null
    /**
     * The value -1 means no id, either before any category is bound or when the bound category has
     * a null id.
     */
    var categoryId = -1

    /** The screen, for the actions written against their host's activity. */
    val activity: CategoryActivity get() = this

    /**
     * A null category is ignored by bindCategory, so the screen keeps showing the last category.
     */
    override fun onCategoryEdited(category: Category?) {
        bindCategory(category)
    }

    private fun bindCategory(category: Category?) {
        // A null category, for example a missing intent extra, leaves the layout defaults in place
        // and attaches no edit listeners.
        category ?: return
        this.categoryId = category.id ?: -1
        tv_name_category.text = category.name.removeEntities()
        tv_slug_category.text = category.slug.removeEntities() // Set the category slug
        // The description is rendered as HTML. If that throws, the code falls back to the
        // entity-stripped plain text.
        tv_desc_category.text = try {  // Set the category description
            @Suppress("DEPRECATION")
            Html.fromHtml(category.description)
        } catch (e: Exception) {
            category.description.removeEntities("")
        }
        // The image is loaded only when both image and src are non-null. Otherwise the view keeps
        // whatever it showed before.
        category.image?.src?.let {
            Picasso.get().load(it)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_place_holder)
                .into(iv_profile_category)
        }

        // The listeners are replaced on every bind and capture the current category, so after an
        // edit each sheet opens with the updated values.
        layoutEditInfo.setOnClickListener {
            confirmer.runIfPremium(this) {
                val sheet = CategoryInfoSheet()
                val bundle = Bundle()
                bundle.putParcelable("ExtraCategory", category)
                sheet.arguments = bundle
                sheet.show(this)
            }
        }

        layoutEditDescription.setOnClickListener {
            confirmer.runIfPremium(this) {
                val sheet = CategoryDescriptionSheet()
                val bundle = Bundle()
                bundle.putParcelable("ExtraCategory", category)
                sheet.arguments = bundle
                sheet.show(this)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupToolbar("Category", ab_category)
        // The extra may be absent, in which case null goes to bindCategory and nothing is shown.
        val category = intent.getParcelableExtra<Category>("ExtraCategory")
        bindCategory(category)
        viewModel.deleteCategoryState.observe(this, CategoryActivityObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.option_delete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_delete -> {
                // True is returned whether or not runIfPremium actually opens the warning dialog,
                // so the menu event is always marked as consumed.
                confirmer.runIfPremium(this) {
                    showWarningDialog(
                        onConfirm = CategoryActivityRefreshAction(this)
                    )
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        /** Shows the delete dialog (the delete action's name for [showPresenter]). */
        fun setupPresenter(activity: CategoryActivity) = showPresenter(activity)

        // Creates and shows the dialog presenter, keeping a reference to it.
        fun showPresenter(activity: CategoryActivity) {
            // The presenter is stored after it is shown, and each call replaces any earlier
            // reference.
            val dialog = activity.createPresenter(CategoryPresenterListener(activity))
            dialog.show(activity)
            activity.presenter = dialog
        }
    }
}
