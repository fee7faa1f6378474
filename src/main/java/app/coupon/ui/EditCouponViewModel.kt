/*
 * Holds LiveData streams for coupon lists, single coupons and create, update and delete results,
 * and exposes each one read-only. updateCoupon and deleteCoupon launch repository requests in a
 * coroutine and post each response when it arrives. EditCouponBottomSheet observes
 * updateResultLive to learn the outcome of an edit.
 */
package app.coupon.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.repository.DeleteCouponCoroutine
import app.repository.EditCouponCoroutine
import app.repository.RepositoryDependencies2
import app.util.runRequest
import app.util.launchInScope as launchOn
import com.fentadex.woocommerceapp.model.coupon.Coupon

class EditCouponViewModel(val repository: RepositoryDependencies2) : ViewModel() {

    /**
     * The list, single-coupon and create streams keep their MutableLiveData public, so other
     * classes can post to them; the update and delete streams are private, so only this class
     * writes them.
     */
    val couponListResult = MutableLiveData<NetworkResponse<List<Coupon>>>()
    val couponListLive: LiveData<NetworkResponse<List<Coupon>>> = couponListResult

    val couponResult = MutableLiveData<NetworkResponse<Coupon>>()
    val couponResultLive: LiveData<NetworkResponse<Coupon>> = couponResult

    val createResult = MutableLiveData<NetworkResponse<Coupon>>()
    val createResultLive: LiveData<NetworkResponse<Coupon>> = createResult

    private val updateResult = MutableLiveData<NetworkResponse<Coupon>>()
    val updateResultLive: LiveData<NetworkResponse<Coupon>> = updateResult

    private val deleteResult = MutableLiveData<NetworkResponse<Coupon>>()
    val deleteResultLive: LiveData<NetworkResponse<Coupon>> = deleteResult

    /**
     * Returns at once; postValue hands the response to the main thread later, and if several posts
     * arrive before that delivery only the last one reaches observers.
     */
    fun updateCoupon(couponId: Int, coupon: Coupon) {
        launchOn {
            val response = runRequest(EditCouponCoroutine(repository, couponId, coupon))
            updateResult.postValue(response)
        }
    }

    /**
     * Runs DeleteCouponCoroutine for couponId and posts its response from the coroutine, after
     * this call has already returned.
     */
    fun deleteCoupon(couponId: Int) {
        launchOn {
            createResult.postValue(runRequest(DeleteCouponCoroutine(repository, couponId)))
        }
    }
}
