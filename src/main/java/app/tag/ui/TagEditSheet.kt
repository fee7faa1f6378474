/*
 * Bottom sheet for editing a tag. It fills the name and slug fields from the "ExtraTag" argument,
 * wires the update button to a choice dialog whose three options are TagUpdateAction instances,
 * and observes the view model's edit result with ResponseObserver, which reports success to
 * listener and dismisses the sheet. Views are looked up through a per-sheet cache that is cleared
 * when the view is destroyed.
 */
package app.tag.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.ui.sheet.BaseLayoutDialog
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.tags.Tag
import java.util.HashMap
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.showChoiceDialog
import app.util.textOrDash as clean
import unnamed.TagUpdateAction

class TagEditSheet : BaseLayoutDialog(R.layout.bottom_sheet_tag_edit_info) {
    @JvmField
    var tag: Tag? = null
    val viewModel by viewModel<TagViewModel>()
    var listener: TagSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is only taken from a host context that implements TagSelectedListener;
        // otherwise it stays null and a successful edit is not reported.
        if (context is TagSelectedListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set dialog theme
        setStyle(0, R.style.BottomSheet_Transparent)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fill the fields from the tag passed in arguments
        tag = arguments?.getParcelable<Tag>("ExtraTag")?.also { model ->
            (findCachedView(R.id.etName) as TextInputEditText?)
                ?.setText(model.name?.clean(""))
            (findCachedView(R.id.etSlug) as TextInputEditText?)
                ?.setText(model.slug?.clean(""))
        }

        // set button clicks
        (findCachedView(R.id.btnUpdate) as CircularProgressButton?)
            ?.setOnClickListener(UpdateClickListener(this))
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, matching the
        // cache release in onDestroyView.
        viewModel.editResult.observe(viewLifecycleOwner, ResponseObserver(this))
    }

    override fun releaseResources() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Caches findViewById results by id and returns null without caching before the view exists;
     * an id not found is stored as null, so the next call looks it up again.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = hashMapOf()
        var view: View? = viewCache!![id]
        if (view == null) {
            view = getView() ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    companion object {
        fun showActionDialog(sheet: TagEditSheet) {
            // Each option gets its own TagUpdateAction built from index 0, 1 or 2 and this sheet.
            sheet.requireActivity().showChoiceDialog(
                false,
                true,
                option1Action = TagUpdateAction(0, sheet),
                option2Action = TagUpdateAction(1, sheet),
                option3Action = TagUpdateAction(2, sheet)
            )
        }
    }
}
