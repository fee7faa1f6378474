/*
 * A dialog with a transparent bottom-sheet style that collects search text and hands it to the
 * onSearchClick callback given at construction; SearchButtonClickListener does the hand-off and
 * dismissal.
 */
package app.customer.order

import android.os.Bundle
import android.view.View
import app.base.ui.sheet.BaseLayoutDialog
import com.fentadex.woocommerceapp.R
import kotlinx.android.synthetic.main.dialog_add_order_customer_search.*

@Suppress("CanBeParameter")

class CustomerSearchDialog(val onSearchClick: (text: String) -> Unit) : BaseLayoutDialog(R.layout.dialog_add_order_customer_search){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is applied before the dialog window is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnSearch.setOnClickListener(SearchButtonClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The dialog holds nothing that needs releasing.
    override fun releaseResources() = Unit





}
