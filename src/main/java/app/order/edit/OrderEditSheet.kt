package app.order.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.base.ui.sheet.BaseLayoutDialog
import app.order.ui.OrderCrudViewModel
import app.product.edit.tag.PairSpinner
import app.util.isNetworkAvailable
import app.util.toast
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.Country
import com.fentadex.woocommerceapp.model.order.Order

/**
 * Base for the order edit sheets. The sheet holds the order being edited; subclasses supply the
 * layout's view model, submit button and the edited part of the order. A sheet the system recreates
 * (with no order given) takes the order back from its arguments.
 */
abstract class OrderEditSheet(order: Order?, @LayoutRes layoutRes: Int) : BaseLayoutDialog(layoutRes) {

    init {
        if (order != null) arguments = Bundle().apply { putParcelable("ExtraOrder", order) }
    }

    val order: Order get() = requireArguments().getParcelable("ExtraOrder")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
        observeData()
    }

    abstract val viewModel: OrderCrudViewModel

    fun show(activity: androidx.fragment.app.FragmentActivity) = showFromActivity(activity)

    /**
     * Every country for a country spinner, the one with the ISO [code] first (ignoring case) so that it is
     * preselected; the rest keep enum order. A null code matches nothing.
     */
    fun countriesFirst(code: String?): ArrayList<PairSpinner> {
        val (current, rest) = Country.values().partition { code.equals(it.isoCode, true) }
        return (current + rest).mapTo(ArrayList()) { PairSpinner(it.normalName, it.isoCode) }
    }

    open fun bindView() {
        submitButton?.setOnClickListener { submitOrder() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is only set when the host activity implements the interface; otherwise
        // updates go unreported.
        if (context is OrderUpdateListener) {
            listener = context
        }
    }

    abstract val submitButton: CircularProgressButton?

    abstract fun buildOrder(): Order

    fun submitOrder() {
        if (requireActivity().isNetworkAvailable()) {
            val order = buildOrder()
            submitButton?.startAnimation()
            // The id comes from the edited order because buildOrder returns a fresh Order. A
            // missing id is sent as -1.
            viewModel.updateOrder(this.order.id ?: -1, order)
        } else {
            // Restore the button's background once it has morphed back
            submitButton?.revertAnimation {
                submitButton?.background = ContextCompat.getDrawable(requireContext(), R.drawable.sh_btn)
            }
            requireActivity().toast(getString(R.string.error_internet_not_available))
        }
    }

    open fun observeData() {
        // Bound to the view lifecycle, so results stop arriving once the sheet's view is
        // destroyed.
        viewModel.updateResult.observe(viewLifecycleOwner, ResultObserver(this))
    }

    var listener: OrderUpdateListener? = null

    interface OrderUpdateListener {
        fun onOrderUpdated(orderId: Int)
    }
}
