package app.category.ui

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import app.di.ViewIds
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.model.category.Category
import d1.i.a.c.d0.g

class CategoryInfoUpdateObserver(
    private val sheet: CategoryInfoSheet
) : Observer<NetworkResponse> {

    override fun onChanged(response: NetworkResponse) {
        if (response.hasResult()) {
            // The button lookup may find nothing, and then the call on it is skipped.
            sheet.requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.let { g.l0(it, sheet.requireContext()) }
        }
        g.Q0(
            sheet,
            response,
            false,
            {
                // The listener gets the response data, possibly null, before the sheet closes; the
                // retry path calls confirmUpdate again.
                sheet.listener?.onCategoryEdited(response.getData() as Category?)
                sheet.dismiss()
            },
            null,
            { CategoryInfoSheet.confirmUpdate(sheet) },
            null,
            42
        )
    }
}
