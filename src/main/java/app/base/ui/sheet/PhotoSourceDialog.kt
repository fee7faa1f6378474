/*
 * Asks the user to pick a photo source from two buttons and cannot be cancelled, so one of the
 * buttons must be pressed. When it is attached to a context that implements PhotoSourceListener,
 * it keeps that context as listener; otherwise listener stays null. btn_no_fp_dg gets a
 * DialogChoiceClickListener with index 0 and btn_yes_fp_dg one with index 1, both holding this
 * dialog.
 */
package app.base.ui.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import java.util.HashMap
import unnamed.DialogChoiceClickListener

class PhotoSourceDialog : DialogFragment() {

    /**
     * Single callback that receives the choice as the Boolean selectCamera.
     */
    interface PhotoSourceListener {
        fun onPhotoChoice(selectCamera: Boolean)
    }

    // for making onPhotoChoice callback work, the context the dialog is
    // attached to (the host Activity) must implement PhotoSourceListener
    @JvmField var listener: PhotoSourceListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the interface leaves listener as it was, null by default.
        if (context is PhotoSourceListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_photo, container, false)
    }

    var viewCache: HashMap<Int, View>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside taps are both disabled, so the dialog closes only through its buttons.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            // Clearing the window background leaves the layout's own drawable as the only visible
            // frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (getCachedView(ViewIds.btn_no_fp_dg) as Button).setOnClickListener(DialogChoiceClickListener(0, this))
        (getCachedView(ViewIds.btn_yes_fp_dg) as Button).setOnClickListener(DialogChoiceClickListener(1, this))
    }

    /**
     * Creates the map lazily and fills it one id at a time from the current fragment view. When
     * there is no view yet or the id isn't found, it returns null and leaves the map unchanged.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        if (viewCache?.get(id) == null) {
            viewCache?.set(id, getView()?.findViewById<View>(id) ?: return null)
        }
        return viewCache?.get(id)
    }
}
