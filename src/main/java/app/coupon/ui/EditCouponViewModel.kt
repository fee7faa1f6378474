package app.coupon.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.response.NetworkResponse
import app.repository.RepositoryDependencies2
import app.util.launchInScope as launchOn
import com.fentadex.woocommerceapp.model.coupon.Coupon

/**
 * Each operation posts to its own LiveData, so observers of update results never receive delete or
 * create responses.
 */
class EditCouponViewModel(val repository: RepositoryDependencies2) : ViewModel() {

    private val couponList = MutableLiveData<NetworkResponse<List<Coupon>>>()
    val couponListLive: LiveData<NetworkResponse<List<Coupon>>> = couponList

    private val couponResult = MutableLiveData<NetworkResponse<Coupon>>()
    val couponResultLive: LiveData<NetworkResponse<Coupon>> = couponResult

    private val createResult = MutableLiveData<NetworkResponse<Coupon>>()
    val createResultLive: LiveData<NetworkResponse<Coupon>> = createResult

    private val updateResult = MutableLiveData<NetworkResponse<Coupon>>()
    val updateResultLive: LiveData<NetworkResponse<Coupon>> = updateResult

    private val deleteResult = MutableLiveData<NetworkResponse<Coupon>>()
    val deleteResultLive: LiveData<NetworkResponse<Coupon>> = deleteResult

    fun updateCoupon(couponId: Int, coupon: Coupon) {
        launchOn {
            val response = repository.updateCoupon(couponId, coupon)
            // postValue may be called off the main thread. If several values arrive before
            // dispatch, observers see only the latest.
            updateResult.postValue(response)
        }
    }

    fun deleteCoupon(couponId: Int) {
        launchOn {
            deleteResult.postValue(repository.deleteCoupon(couponId))
        }
    }
}
