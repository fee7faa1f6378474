/*
 * Shows an email address with two buttons. onCreate takes the address from the ArgEmail argument.
 * onViewCreated puts it in tvEmail and gives btnCopy and btnEmail a DialogClickListener with index
 * 0 and 1 respectively, each holding this dialog. Back or a tap outside dismisses it.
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
import unnamed.DialogClickListener

class EmailDialog : DialogFragment() {

    /**
     * JvmField exposes this to Java callers as a plain public field. It stays empty when no
     * ArgEmail argument was given.
     */
    @JvmField var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here rather than passed in a constructor because the arguments bundle is kept when
        // the fragment is recreated.
        email = arguments?.let { bundle ->
            bundle.getString("ArgEmail", "")
        } ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_email, container, false)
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
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (getCachedView(ViewIds.tvEmail) as AppCompatTextView).text = email
        (getCachedView(ViewIds.btnCopy) as Button).setOnClickListener(DialogClickListener(0, this))
        (getCachedView(ViewIds.btnEmail) as Button).setOnClickListener(DialogClickListener(1, this))
    }

    /**
     * Looks each id up once in the current fragment view and keeps the result in viewCache. If no
     * view exists yet or the id isn't found, it returns null and stores nothing, so the next call
     * tries again.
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
