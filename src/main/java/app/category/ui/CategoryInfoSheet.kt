/*
 * Bottom-sheet dialog for editing a category's name and slug. It prefills both fields from the
 * "ExtraCategory" argument and routes the update button to a confirmation dialog of three
 * CategoryUpdateAction entries. Edit responses arrive through CategoryInfoUpdateObserver, which
 * reports to the host listener or reopens the confirmation.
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
import unnamed.CategoryUpdateAction

class CategoryInfoSheet : BaseLayoutDialog(R.layout.bottom_sheet_category_edit_info) {
    /**
     * Set only in onAttach and only when the host implements CategoryEditListener; otherwise
     * results are not forwarded.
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
        // setStyle must precede dialog creation, which holds because onCreate runs first.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    // View model scoped to this fragment's ViewModelStore
    val viewModel: CategoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Lazily resolved once; the unsynchronized lazy assumes main-thread access.
        getViewModel<CategoryViewModel>()
    }
    @JvmField
    var category: Category? = null

    override fun releaseResources() = Unit

    /** The sheet's view [id], for the update actions; null without a view. */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Name and slug are filled independently: a null value sets null text, and a present one
        // passes through textOrDash with an empty fallback. A missing argument leaves category
        // null.
        category = arguments?.getParcelable<Category>("ExtraCategory")?.also { category ->
            requireView().findViewById<TextInputEditText>(ViewIds.etName)?.setText(category.name?.let { ViewUtils.textOrDash(it, "") })
            requireView().findViewById<TextInputEditText>(ViewIds.etSlug)?.setText(category.slug?.let { ViewUtils.textOrDash(it, "") })
        }
        requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.setOnClickListener(CategoryInfoClickListener(this))
        // Bound to the view lifecycle, so the observer is removed with the view and re-added when
        // the view is recreated.
        viewModel.editResult.observe(viewLifecycleOwner, CategoryInfoUpdateObserver(this))
    }

    companion object {
        /**
         * Unlike the description sheet, the third flag here is true; all three actions are bound
         * to the same sheet.
         */
        fun confirmUpdate(sheet: CategoryInfoSheet) {
            ViewUtils.showActionsDialog(
                sheet.requireActivity(),
                false,
                true,
                CategoryUpdateAction(0, sheet),
                CategoryUpdateAction(1, sheet),
                CategoryUpdateAction(2, sheet)
            )
        }
    }
}
