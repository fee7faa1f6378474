/*
 * Bottom sheet for editing a coupon's description. It reads the coupon from the ExtraCoupon
 * argument and fills the description field. Its update button opens an actions dialog built from
 * three CouponUpdateLambda objects numbered 0 to 2. Results from the view model's updateResultLive
 * go to EditDescriptionObserver, which passes the updated coupon on only when the host activity is
 * a CouponSelectionListener.
 */
package app.coupon.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import app.util.ViewUtils
import app.util.cleanText
import app.util.showActionsDialog as showDialog
import unnamed.CouponUpdateLambda
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.coupon.Coupon
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponEditDescriptionFragment :
    BaseLayoutDialog(R.layout.bottom_sheet_coupon_edit_description) {

    val viewModel: EditCouponViewModel by viewModel()

    @JvmField
    var coupon: Coupon? = null

    override fun releaseResources() = Unit

    /** The sheet's view [id], for the update actions; null without a view. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Set only in onAttach when the host context implements CouponSelectionListener. Otherwise it
     * stays null and update results are not forwarded.
     */
    var listener: CouponSelectionListener? = null

    companion object {
        /**
         * Both the update button and EditDescriptionObserver's third callback call this, so the
         * same three actions are offered each time.
         */
        @JvmStatic
        fun showUpdateDialog(fragment: CouponEditDescriptionFragment) {
            ViewUtils.showDialog(
                fragment.requireActivity(),
                false,
                false,
                CouponUpdateLambda(0, fragment),
                CouponUpdateLambda(1, fragment),
                CouponUpdateLambda(2, fragment)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CouponSelectionListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coupon = arguments?.getParcelable("ExtraCoupon")
        if (coupon != null) {
            view.findViewById<TextInputEditText>(ViewIds.etDescription)?.setText(
                coupon?.description?.let { ViewUtils.cleanText(it, "") }
            )
        }
        view.findViewById<CircularProgressButton>(ViewIds.btnUpdate)?.setOnClickListener {
            showUpdateDialog(this)
        }
        // Bound to viewLifecycleOwner, so the observer is removed when the sheet's view is
        // destroyed and a new one is added on each onViewCreated.
        viewModel.updateResultLive.observe(
            viewLifecycleOwner,
            EditDescriptionObserver(this)
        )
    }
}
