/*
 * Bottom-sheet dialog for choosing a product status filter. It picks up a status listener from its
 * host in onAttach and sets a transparent bottom-sheet style in onCreate. onViewCreated tints the
 * five status radio buttons and preselects All. The update button's StatusApplyListener reads the
 * checked button, reports the status to the listener and closes the dialog.
 */
package app.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R

class ProductFilterDialog : BaseLayoutDialog(R.layout.dialog_filter_product) {

    var listener: OnStatusSelectedListener? = null

    /**
     * The listener is set only when the host context implements OnStatusSelectedListener. If it
     * does not, listener stays null and applying a filter only dismisses the dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnStatusSelectedListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before DialogFragment builds its dialog, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun releaseResources() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnStatusSelectedListener {
        fun onStatusSelected(status: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checked buttons use colorButton2 and unchecked ones colorRadioNotChecked, in the same
        // way as the tag checkboxes.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))

        //Define state colors
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.colorButton2),
            ContextCompat.getColor(requireContext(), R.color.colorRadioNotChecked)
        )

        val checkTint = ColorStateList(states, colors)

        requireView().findViewById<androidx.appcompat.widget.AppCompatRadioButton>(ViewIds.rbProductAll).buttonTintList = checkTint
        requireView().findViewById<androidx.appcompat.widget.AppCompatRadioButton>(ViewIds.rbProductDraft).buttonTintList = checkTint
        requireView().findViewById<androidx.appcompat.widget.AppCompatRadioButton>(ViewIds.rbProductPending).buttonTintList = checkTint
        requireView().findViewById<androidx.appcompat.widget.AppCompatRadioButton>(ViewIds.rbProductPrivate).buttonTintList = checkTint
        requireView().findViewById<androidx.appcompat.widget.AppCompatRadioButton>(ViewIds.rbProductPublish).buttonTintList = checkTint

        // Clicking All on each view creation makes it the checked button, so the dialog always
        // opens with All selected rather than an earlier choice.
        requireView().findViewById<androidx.appcompat.widget.AppCompatRadioButton>(ViewIds.rbProductAll).performClick()

        requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate).setOnClickListener(StatusApplyListener(this))
    }
}
