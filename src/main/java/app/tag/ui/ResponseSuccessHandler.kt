/*
 * Success callback that passes the response's data, not the model argument, to the sheet's
 * listener when one is set, then dismisses the sheet through the observer's sheet reference.
 */
package app.tag.ui

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.tags.Tag

class ResponseSuccessHandler(
    private val sheet: ResponseObserver,
    private val response: NetworkResponse<Tag>
) :
    Function1<Tag?, Unit> {
    override fun invoke(model: Tag?) {
        // Set selected tag on listener method
        sheet.sheet.listener?.onTagSelected(
            response.data
        )
        sheet.sheet.dismiss()
    }
}
