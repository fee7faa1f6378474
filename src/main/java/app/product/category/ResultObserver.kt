/*
 * Calls `collectTags` on `TagSelectFragment` for each `Response.Success`; it ignores other
 * responses and throws on a null emission.
 */
package app.product.category

import androidx.lifecycle.Observer
import api.response.NetworkResponse
import api.response.Response

class ResultObserver(private val fragment: TagSelectFragment) :
    Observer<NetworkResponse<*>> {

    override fun onChanged(it: NetworkResponse<*>?) {
        if (it!!.response is Response.Success) fragment.collectTags()
    }
}
