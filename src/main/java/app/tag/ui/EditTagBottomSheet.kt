/*
 * Edits a tag's description in a bottom sheet. onViewCreated takes the tag from the "ExtraTag"
 * argument, fills the description field with its markup stripped, sends update clicks to the
 * action sheet and observes the view model's editResult. Once a response has a result, the update
 * button stops loading. handleResponse then either passes the returned tag to the listener and
 * dismisses, or offers a retry that reopens the action sheet.
 */
package app.tag.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import app.base.ui.sheet.BaseLayoutDialog
import app.util.ViewUtils
import app.util.handleResponse
import app.util.showActionsDialog as showActionSheet
import app.util.stripMarkup
import unnamed.UpdateTagAction
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditTagBottomSheet : BaseLayoutDialog(R.layout.bottom_sheet_tag_edit_description) {

    /**
     * Set in onAttach only if the host context implements TagSelectedListener; when it stays null,
     * a success just dismisses the sheet.
     */
    private var listener: TagSelectedListener? = null
    @JvmField
    var tag: Tag? = null
    val viewModel by viewModel<TagViewModel>()

    override fun releaseResources() = Unit

    /** The sheet's view [id], for the update actions; null without a view. */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TagSelectedListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the dialog is not built yet, and setStyle only applies to a
        // dialog created after it.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The apply block runs only when the argument is present; otherwise tag stays null and the
        // field keeps its layout text.
        tag = arguments?.getParcelable<Tag>("ExtraTag")?.apply {
            (view.findViewById<EditText>(ViewIds.etDescription))?.setText(
                description?.let { ViewUtils.stripMarkup(it, "") }
            )
        }

        view.findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.setOnClickListener {
            showUpdateDialog()
        }

        // Bound to viewLifecycleOwner so the observer goes away with the view and does not pile up
        // when the view is recreated.
        viewModel.editResult.observe(viewLifecycleOwner, Observer { response ->
            if (response.hasResult()) {
                view.findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.let {
                    ViewUtils.stopLoading(it, requireContext())
                }
            }

            ViewUtils.handleResponse<Tag, EditTagBottomSheet>(
                activity = this,
                response = response,
                success = {
                    listener?.onTagSelected(response.data)
                    dismiss()
                },
                retry = { showUpdateDialog() }
            )
        })
    }

    /**
     * Shared by the update button and by retry: the button loads while the question shows, and a yes
     * sends the description.
     */
    private fun showUpdateDialog() {
        ViewUtils.showActionSheet(
            requireActivity(),
            false,
            false,
            UpdateTagAction(0, this),
            UpdateTagAction(1, this),
            UpdateTagAction(2, this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
