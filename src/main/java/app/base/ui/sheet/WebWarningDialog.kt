/*
 * Warning dialog with an "understand" checkbox and a button. Through WebWarningButtonListener, the
 * checked state reaches up to two receivers: the host context, if it implements WebWarningListener
 * and so becomes listener in onAttach, and the confirmCallback passed to the constructor.
 * onViewCreated wires the button and tints the checkbox. Unlike the other dialogs here, it leaves
 * the cancel settings at the DialogFragment defaults.
 */
package app.base.ui.sheet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import java.util.HashMap

/**
 * Defaults to null, in which case only listener receives the checkbox state.
 */
class WebWarningDialog(
    val confirmCallback: ((Boolean) -> Unit)? = null
) : DialogFragment() {

    interface WebWarningListener {
        fun onUnderstandChanged(checked: Boolean)
    }

    // for making onUnderstandChanged callback work, the context the dialog is
    // attached to (the host Activity) must implement WebWarningListener
    var listener: WebWarningListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the interface is kept; any other context leaves listener
        // null.
        if (context is WebWarningListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_web_warning, container, false)
    }

    var viewCache: HashMap<Int, View>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (getCachedView(ViewIds.btnUnderstand) as Button?)?.setOnClickListener(WebWarningButtonListener(this))

        // States are matched in order: a checked box takes colorButton2, and any box that is not
        // checked (the negated state_checked) takes colorRadioNotChecked.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.colorButton2),
                ContextCompat.getColor(requireContext(), R.color.colorRadioNotChecked)
            )
        )
        (getCachedView(ViewIds.cbUnderstand) as AppCompatCheckBox?)?.setButtonTintList(colorStateList)
    }

    /**
     * WebWarningButtonListener also uses this to read the checkbox, so it returns a view only
     * while the fragment view exists. Otherwise it returns null without caching anything.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        if (viewCache?.get(id) == null) {
            viewCache?.set(id, getView()?.findViewById<View>(id) ?: return null)
        }
        return viewCache?.get(id)
    }
}
