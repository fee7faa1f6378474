package com.fentadex.woocommerceapp.ui.order

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import app.util.trimmedText
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Sheet to write a note on an order. A private note stays in the shop; any other note is also mailed to the
 * customer. The host activity gets the note through [NoteListener].
 */
class NoteDialog : BaseLayoutDialog(R.layout.dialog_add_note) {

    interface NoteListener {
        fun onNoteSaved(note: String, sendCustomerMail: Boolean)
    }

    var listener: NoteListener? = null

    private val viewCache = HashMap<Int, View>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NoteListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CircularProgressButton>(ViewIds.btnAdd).setOnClickListener {
            listener?.onNoteSaved(
                view.findViewById<TextInputEditText>(ViewIds.etNote).trimmedText(),
                !view.findViewById<SwitchCompat>(ViewIds.switchPrivate).isChecked
            )
        }
    }

    fun show(manager: FragmentManager) = showFromManager(manager)

    /** The view of this sheet with [id], looked up once per view; null while there is no view. */
    fun getCachedView(id: Int): View? = view?.let { viewCache.getOrPut(id) { it.findViewById(id) } }

    override fun releaseResources() = viewCache.clear()
}
