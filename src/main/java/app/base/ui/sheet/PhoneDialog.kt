/*
 * Shows a phone number with copy and call buttons. onCreate copies the ArgPhone argument into
 * phone. onViewCreated writes it to tvPhone and attaches a CallClickListener to btnCopy with index
 * 0 and to btnCall with index 1, each given this dialog. The dialog closes on back or an outside
 * tap.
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
import unnamed.CallClickListener

class PhoneDialog : DialogFragment() {

    /**
     * Holds an empty string when there are no arguments or they lack ArgPhone; JvmField makes it a
     * direct field for Java code.
     */
    @JvmField var phone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments outlive fragment recreation, so reading them here restores the number after,
        // for example, a configuration change.
        phone = arguments?.let { bundle ->
            bundle.getString("ArgPhone", "")
        } ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_phone, container, false)
    }

    var viewCache: HashMap<Int, View>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        // A transparent window means only the layout's own background is drawn.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (getCachedView(ViewIds.tvPhone) as AppCompatTextView).text = phone
        (getCachedView(ViewIds.btnCopy) as Button).setOnClickListener(CallClickListener(0, this))
        (getCachedView(ViewIds.btnCall) as Button).setOnClickListener(CallClickListener(1, this))
    }

    /**
     * Caches each found view by id. A miss with no fragment view or an unknown id returns null and
     * is not cached. onDestroyView empties the map, so views from an old layout are not handed out
     * after a rebuild.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        if (viewCache?.get(id) == null) {
            viewCache?.set(id, getView()?.findViewById<View>(id) ?: return null)
        }
        return viewCache?.get(id)
    }
}
