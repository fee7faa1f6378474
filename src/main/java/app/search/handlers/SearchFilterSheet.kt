/*
 * Bottom-sheet dialog where the user picks a search type (order or product), a status and search
 * text, then reports the choice to the host and closes. onAttach captures the host as the listener
 * if it implements SearchFilterListener. onViewCreated tints the radio buttons, swaps which status
 * group is shown when the type changes, preselects the "All" status in both groups and wires the
 * Update button. On Update the checked labels become the search type and a lowercased status
 * before the matching callback runs and the sheet dismisses itself.
 */
package app.search.handlers

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.views.TableRadioGroup
import app.util.ViewUtils

class SearchFilterSheet : BaseLayoutDialog(R.layout.bottom_sheet_search_filter) {
    /**
     * The host's callbacks; onDismiss runs on every dismissal, including the one that follows
     * Update.
     */
    interface SearchFilterListener {
        fun onOrderFilterApplied(text: String, status: String)
        fun onProductFilterApplied(text: String, status: String)
        fun onDismiss()
    }

    /**
     * Set only when the attaching context implements the interface; otherwise it stays null and
     * every callback is silently skipped.
     */
    private var listener: SearchFilterListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchFilterListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because DialogFragment applies it when the dialog is
        // created, which happens later.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The host hears about the dismissal before the base class finishes its own dismiss
        // handling.
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping outside the sheet no longer closes it.
        dialog?.setCanceledOnTouchOutside(false)
        tintRadioButtons(requireView())
        // The order type shows the order status group; any other checked id shows the product
        // status group and hides the order one.
        requireView().findViewById<RadioGroup>(ViewIds.rgType).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbTypeOrder) {
                ViewUtils.fadeOut(requireView().findViewById<TableRadioGroup>(ViewIds.rgProductStatus))
                ViewUtils.fadeIn(requireView().findViewById<TableRadioGroup>(ViewIds.rgOrderStatus))

            } else {
                ViewUtils.fadeIn(requireView().findViewById<TableRadioGroup>(ViewIds.rgProductStatus))
                ViewUtils.fadeOut(requireView().findViewById<TableRadioGroup>(ViewIds.rgOrderStatus))
            }
        }
        // Clicking the "All" buttons gives each status group a checked default, so Update can read
        // a status even if the user never touches it.
        requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusAll).performClick()
        requireView().findViewById<AppCompatRadioButton>(ViewIds.rbProductAll).performClick()

        requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate)
            .setOnClickListener {
                val searchText = requireView().findViewById<TextInputEditText>(ViewIds.etSearchText).text.toString()
                // Reads the label of the checked type button and matches it to an enum name,
                // ignoring case. For example, "Product" gives PRODUCT. A label matching no name,
                // or no checked button (the text becomes "null"), falls back to ORDER.
                val searchType = SearchType.fromType(
                    this@SearchFilterSheet.view?.findViewById<RadioButton>(requireView().findViewById<RadioGroup>(ViewIds.rgType).getCheckedRadioButtonId())?.getText()
                        .toString()
                )
                // Takes the checked label from the status group for that type and lowercases it,
                // mapping "all" to "any". For example, "Completed" gives "completed" and "All"
                // gives "any".
                val status = when (searchType) {
                    SearchType.ORDER -> this@SearchFilterSheet.view?.findViewById<RadioButton>(
                        requireView().findViewById<TableRadioGroup>(ViewIds.rgOrderStatus).getCheckedRadioButtonId()
                    )?.getText().toString()
                    else -> this@SearchFilterSheet.view?.findViewById<RadioButton>(
                        requireView().findViewById<TableRadioGroup>(ViewIds.rgProductStatus).getCheckedRadioButtonId()
                    )?.getText().toString()
                }.lowercase().let { if (it == "all") "any" else it }
                when (searchType) {
                    SearchType.ORDER -> listener?.onOrderFilterApplied(searchText, status)
                    SearchType.PRODUCT -> listener?.onProductFilterApplied(searchText, status)
                }
                // Dismissing here triggers onDismiss, so the host gets onDismiss right after the
                // filter callback.
                dismiss()
            }
    }

    /**
     * Tints the type, order status and product status radio buttons with the checked and unchecked colours.
     */
    private fun tintRadioButtons(view: View) {
        // States and colours pair by index and the first matching state wins: checked buttons get
        // colorButton2 and unchecked ones colorRadioNotChecked.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.colorButton2),
            ContextCompat.getColor(requireContext(), R.color.colorRadioNotChecked)
        )

        val colorState = ColorStateList(states, colors)
        val radioTypeGroup: ViewGroup = view.findViewById<RadioGroup>(ViewIds.rgType)
        // Only direct RadioButton children of the type group are tinted; any other child view is
        // skipped.
        for (i in 0 until radioTypeGroup.childCount) {
            val o: Any = radioTypeGroup.getChildAt(i)
            if (o is RadioButton) {
                o.buttonTintList = colorState
            }
        }
        // The status buttons are looked up by id one by one, so a new status button must be added
        // to this list to be tinted.
        arrayOf(
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusAll),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusCancelled),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusCompleted),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusFailed),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusOnHold),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusPending),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusProcessing),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbStatusRefunded)
        ).forEach {
            it.buttonTintList = colorState
        }
        arrayOf(
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbProductAll),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbProductDraft),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbProductPending),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbProductPrivate),
            requireView().findViewById<AppCompatRadioButton>(ViewIds.rbProductPublish)
        ).forEach { it.buttonTintList = colorState }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() {}
}
