/*
 * Shows an address in a dialog with a copy button. newInstance puts the address into the fragment
 * arguments, and onCreate reads it back into the address field. onViewCreated writes the address
 * into the text view and wires the copy button to CopyAddressClickListener, which reads address
 * from this dialog. Views are looked up through getCachedView, whose map is emptied when the view
 * is destroyed.
 */
package app.base.ui.sheet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import java.util.HashMap

class AddressDialog :DialogFragment() {

    /**
     * Empty until onCreate runs; the copy listener uses whatever this holds at the moment of the
     * tap.
     */
    var address: String = ""

    companion object {
        @JvmStatic
        fun newInstance(address: String) =
            AddressDialog().apply {
                // Keeping the value in arguments rather than only in a field lets it come back
                // when the fragment is recreated, since onCreate reads it again.
                arguments = Bundle().apply {
                    putString("ArgAddress", address)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle or no ArgAddress key, the address falls back to an empty
        // string.
        address = arguments?.let { bundle ->
            bundle.getString("ArgAddress", "")
        } ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_address, container, false)
    }

    var viewCache: HashMap<Int, View>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the back button and a tap outside the dialog dismiss it.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (getCachedView(ViewIds.btnCopy) as Button).setOnClickListener(CopyAddressClickListener(this))
        (getCachedView(ViewIds.tvAddress) as AppCompatTextView).text = address
    }

    /**
     * Creates the map on first use, then on a miss looks the id up in the current fragment view
     * and stores it. If there is no view yet or the id isn't found, it returns null and caches
     * nothing. For example, the first btnCopy call runs findViewById, and later calls are served
     * from the map until onDestroyView clears it.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        if (viewCache?.get(id) == null) {
            viewCache?.set(id, getView()?.findViewById<View>(id) ?: return null)
        }
        return viewCache?.get(id)
    }
}
