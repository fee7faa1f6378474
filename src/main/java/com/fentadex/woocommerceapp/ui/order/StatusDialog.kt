/*
 * Shows the dialog_order_status radio list as a bottom sheet. On view creation it checks the
 * button whose label matches the "CurrentStatus" argument. The update button's click goes to
 * FilterRadioClickListener, which is built with this dialog.
 */
package com.fentadex.woocommerceapp.ui.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import app.order.ui.FilterRadioClickListener
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R

/**
 * Sheet to choose an order's new status; it opens on the status given as "CurrentStatus". The chosen label goes to
 * the host activity through [StatusListener].
 */
class StatusDialog : BaseLayoutDialog(R.layout.dialog_order_status) {

    interface StatusListener {
        fun onStatusChosen(status: String)
    }

    var listener: StatusListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that implements StatusListener becomes the listener when the sheet is
        // attached. Otherwise the listener keeps whatever value it was given before.
        if (context is StatusListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val current = arguments?.getString("CurrentStatus")
        // A label matches when it is lowercased and its spaces are turned into hyphens, so "On
        // hold" matches "on-hold". If no label matches, or the argument is missing, every button
        // stays unchecked.
        view.findViewById<RadioGroup>(ViewIds.rgStatus).children.filterIsInstance<RadioButton>()
            .firstOrNull { it.text.toString().lowercase().replace(" ", "-") == current }?.isChecked = true
        view.findViewById<CircularProgressButton>(ViewIds.btnUpdate).setOnClickListener(FilterRadioClickListener(this))
    }

    fun show(manager: FragmentManager) = showFromManager(manager)

    /**
     * Nothing is cached, so there is nothing to release.
     */
    override fun releaseResources() = Unit
}
