/*
 * A bottom-sheet dialog that lets the user pick one order status and hands it to a
 * StatusSelectionListener. onAttach adopts the host as the listener when the host implements the
 * interface. onViewCreated tints the eight status radio buttons, checks the "All" option, and
 * attaches FilterApplyClickListener to the update button. That listener reads the checked button's
 * label, turns it into a status string, calls listener and dismisses the sheet.
 */
package app.order.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R

class FilterOrderDialog : BaseLayoutDialog(R.layout.dialog_filter_order) {

    /**
     * Listener that responds to order status selection.
     */
    interface StatusSelectionListener {
        /**
         * Responds to selected order status
         * @param status status of the order.
         */
        fun onStatusSelected(status: String)
    }

    /**
     * Read by FilterApplyClickListener through a safe call, so while it is null the chosen status
     * is silently dropped; it can be assigned from outside or by onAttach.
     */
    var listener: StatusSelectionListener? = null

    fun showIn(activity: androidx.fragment.app.FragmentActivity) = showFromActivity(activity)

    override fun releaseResources() = Unit

    /**
     * Bind this dialog's response function to callback
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves any listener assigned earlier
        // untouched.
        if (context is StatusSelectionListener)
            listener = context
    }

    /**
     * Applies the transparent bottom-sheet style
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheet_Transparent
        )
    }

    /**
     * Prepares views to handle interactions from the user
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ColorStateList uses the first state set that matches, paired by index with colors, so
        // checked buttons get colorButton2 and unchecked ones colorRadioNotChecked.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.colorButton2),
            ContextCompat.getColor(requireContext(), R.color.colorRadioNotChecked)
        )

        val colorList = ColorStateList(states, colors)

        arrayOf(
            view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusAll),
            view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusCancelled),
            view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusCompleted),
            view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusFailed),
            view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusOnHold),
            view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusPending),
            view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusProcessing),
            view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusRefunded)
        ).forEach { it.buttonTintList = colorList }

        // This runs on every view creation, so the sheet always opens with "All" checked and the
        // apply listener finds a checked button, whose label it maps to "any".
        view.findViewById<AppCompatRadioButton>(ViewIds.rbStatusAll).performClick()
        view.findViewById<CircularProgressButton>(ViewIds.btnUpdate).setOnClickListener(
            FilterApplyClickListener(
                this
            )
        )
    }
}
