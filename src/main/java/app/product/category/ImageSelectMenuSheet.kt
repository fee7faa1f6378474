/*
 * Bottom sheet of actions for an already selected product image. Each card's click goes to
 * DialogChoiceClickListener2 with its index and this sheet, which holds the callback.
 */
package app.product.category

import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import com.fentadex.woocommerceapp.R
import unnamed.DialogChoiceClickListener2

/**
 * Bottom sheet reporting the tapped card through the callback, then closing. 0 means set as main
 * and 1 means delete.
 */
class ImageSelectMenuSheet(@JvmField val onSelectMenuSelected: (Int) -> Unit) :
    BaseLayoutDialog(R.layout.bottom_sheet_menu_select_image) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the menu bottom sheet style
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Menu)
    }

    /**
     * Empty because the sheet holds only the callback and its views.
     */
    override fun releaseResources() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Index 0 is the set-as-main card and 1 is the delete card, matching the values the
        // callback receives.
        requireView().findViewById<CardView>(ViewIds.cardSetMain)
            .setOnClickListener(DialogChoiceClickListener2(0, this))

        requireView().findViewById<CardView>(ViewIds.cardDelete)
            .setOnClickListener(DialogChoiceClickListener2(1, this))
    }
}
