/*
 * Confirmation dialog for deleting an item; neither back nor an outside tap closes it, so the user
 * has to press one of its two buttons. Each button gets an ActionDialogClickListener built from an
 * index and this dialog: 0 for btnYes and 1 for btnNo. playIntroAnimation swaps the icon for a
 * loading indicator and disables both buttons. It looks its views up through getCachedView, so it
 * needs the view to exist. Found views are kept in viewCache until onDestroyView clears it.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.di.ViewIds
import com.wang.avi.AVLoadingIndicatorView
import com.fentadex.woocommerceapp.R
import app.util.ViewUtils
import java.util.HashMap
import unnamed.ActionDialogClickListener

class DeleteItemDialog : DialogFragment() {

    /**
     * Optional handlers typed to receive this dialog, so a handler can act on it directly; both
     * start as null.
     */
    var onYesCallback: ((DeleteItemDialog) -> Unit)? = null
    var onNoCallback: ((DeleteItemDialog) -> Unit)? = null

    fun showIn(activity: AppCompatActivity) {
        // Shows the dialog with no tag, so it can't later be found in the fragment manager by tag.
        show(activity.supportFragmentManager, null)
    }

    /**
     * Fades the icon out and the loading indicator in, then disables btnYes and btnNo in turn. A
     * button lookup that finds no view is passed on to disable as null.
     */
    fun playIntroAnimation() {
        (getCachedView(ViewIds.ivIcon) as AppCompatImageView).let { iv -> ViewUtils.fadeOut(iv) }
        (getCachedView(ViewIds.avlLoading) as AVLoadingIndicatorView).let { av -> ViewUtils.fadeIn(av) }

        arrayOf(ViewIds.btnYes, ViewIds.btnNo).forEach { id ->
            (getCachedView(id) as Button?).let { btn -> ViewUtils.disable(btn) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_delete_item, container, false)
    }

    var viewCache: HashMap<Int, View>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags are off, so only the buttons can close the dialog.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        (getCachedView(ViewIds.btnYes) as Button).setOnClickListener(ActionDialogClickListener(0, this))
        (getCachedView(ViewIds.btnNo) as Button).setOnClickListener(ActionDialogClickListener(1, this))
    }

    /**
     * Returns null without caching when the fragment has no view or the id is missing. Found views
     * stay in the map until onDestroyView clears it.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        if (viewCache?.get(id) == null) {
            viewCache?.set(id, getView()?.findViewById<View>(id) ?: return null)
        }
        return viewCache?.get(id)
    }
}
