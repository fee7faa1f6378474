/*
 * Tab page that keeps the product description in a rich-text editor and copies it into the shared
 * product being built. `startAuthentication` writes the editor's HTML into
 * `addProductItem.description`. `isEnrolled` only reads the editor and changes nothing.
 */
package app.product.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.ui.BiometricActionListener
import app.di.ViewIds
import app.product.handlers.ProductCrudViewModel
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.views.RichEditorWrapper
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

class DescriptionFragment :
    Fragment(R.layout.fragment_description), BiometricActionListener {

    /**
     * The owner is the activity, so this fragment and any other that uses the activity owner share
     * one view model and one `addProductItem`.
     */
    private val viewModel: ProductCrudViewModel by viewModel(owner = { ViewModelOwner.from(requireActivity()) })

    override fun isSupported(): Boolean = true

    override fun startAuthentication() {
        // Throws if the view is not created yet or the editor id is missing from the layout.
        viewModel.addProductItem.description =
            requireView().findViewById<RichEditorWrapper>(ViewIds.rewEditor)!!.html
    }

    // True when the editor holds any text beyond an empty document and spaces
    override fun isEnrolled(): Boolean {
        // Unlike `startAuthentication`, a missing view or editor gives false instead of throwing.
        val html = view?.findViewById<RichEditorWrapper>(ViewIds.rewEditor)?.html
            ?: return false
        // For example, "<html><body></body></html>" or "   " both reduce to "" and give false.
        return html
            .replace("<html><body></body></html>",
                "").replace(" ", "").trim().isNotEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
