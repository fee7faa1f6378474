/*
 * Shows the dialog_loading layout as a DialogFragment that is added through the activity's
 * supportFragmentManager without a tag. When it closes, the onDismiss property is called after the
 * framework's own dismiss handling.
 */
package com.fentadex.woocommerceapp.ui.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fentadex.woocommerceapp.R

/** A spinner over the screen while something runs; [onDismiss] runs when it closes. */
class LoadingDialog : DialogFragment() {

    var onDismiss: (() -> Unit)? = null

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_loading, container, false)

    /**
     * super runs first so the fragment is removed before the callback, which can then drop its
     * reference to the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
