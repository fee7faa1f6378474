/*
 * Bottom-sheet dialog for editing a category's description. onViewCreated fills the description
 * field from the "ExtraCategory" argument and wires the update button to a confirmation dialog.
 * That dialog is built from three CategoryDescriptionUpdateAction entries. It also observes the
 * view model's editResult through an UpdateResponseObserver. The host becomes the edit listener
 * only when it implements CategoryEditListener.
 */
package app.category.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.category.Category
import app.util.ViewUtils
import app.util.showActionsDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.CategoryDescriptionUpdateAction

class CategoryDescriptionSheet : BaseLayoutDialog(R.layout.bottom_sheet_category_edit_description) {
    /**
     * Stays null when the host context does not implement CategoryEditListener, so every use must
     * go through a safe call.
     */
    var listener: CategoryEditListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CategoryEditListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, which comes before the dialog is built; DialogFragment applies
        // setStyle only at that stage.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    // View model scoped to this fragment's ViewModelStore
    val viewModel: CategoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first access and then cached; NONE skips locking, so it is meant to be read
        // on the main thread only.
        getViewModel<CategoryViewModel>()
    }
    @JvmField
    var category: Category? = null

    override fun releaseResources() = Unit

    /** The sheet's view [id], for the update actions; null without a view. */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument, category stays null and the field is left as laid out. A null
        // description sets null text, and a present one goes through textOrDash with an empty
        // fallback.
        category = arguments?.getParcelable<Category>("ExtraCategory")?.also { category ->
            requireView().findViewById<TextInputEditText>(ViewIds.etDescription)?.setText(category.description?.let { ViewUtils.textOrDash(it, "") })
        }
        requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.setOnClickListener(CategoryDescriptionClickListener(this))
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack observers.
        viewModel.editResult.observe(viewLifecycleOwner, UpdateResponseObserver(this))
    }

    companion object {
        /**
         * Passes three actions, indexed 0, 1 and 2, all bound to this sheet; requireActivity
         * throws if the sheet is detached.
         */
        fun confirmDescriptionUpdate(sheet: CategoryDescriptionSheet) {
            // The last argument marks both flags as defaulted
            ViewUtils.showActionsDialog(
                sheet.requireActivity(),
                false,
                false,
                CategoryDescriptionUpdateAction(0, sheet),
                CategoryDescriptionUpdateAction(1, sheet),
                CategoryDescriptionUpdateAction(2, sheet))
        }
    }
}
