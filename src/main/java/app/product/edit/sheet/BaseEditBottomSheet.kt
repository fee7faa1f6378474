/*
 * Base class for product-edit bottom sheets. A subclass supplies the view model, the save button
 * and a partial Product, and this class wires the save click to a network check and an update
 * request. Once the view exists, setupViews runs and the view model's updateResult is observed
 * with the view's lifecycle, so results reach InfoStateObserver only while the view is alive. The
 * host activity becomes the save listener only if it implements OnSavedListener.
 */
package app.product.edit.sheet

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.base.ui.sheet.BaseLayoutDialog
import app.product.handlers.ProductCrudViewModel
import app.util.isNetworkAvailable as isInternetAvailable
import app.util.toast
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product

abstract class BaseEditBottomSheet(
    val itemId: Int,
    @LayoutRes layoutRes: Int
) : BaseLayoutDialog(layoutRes) {
    abstract fun getViewModel(): ProductCrudViewModel
    abstract fun getSaveButton(): CircularProgressButton?
    abstract fun buildProduct(): Product

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnSavedListener leaves listener null, so a save then
        // notifies no one.
        if (context is OnSavedListener)
            listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        getViewModel().updateResult.observe(viewLifecycleOwner, InfoStateObserver(this))
    }

    open fun setupViews() {
        getSaveButton()?.setOnClickListener { if (isSubmitEnabled()) submitSelection() }
    }

    open fun isSubmitEnabled(): Boolean = true

    fun submitSelection() {
        // The product is built before the spinner starts. When offline, nothing is sent: the
        // button animation is reverted, its background is restored, and a toast is shown.
        if (requireActivity().isInternetAvailable()) {
            val product = buildProduct()
            getSaveButton()?.startAnimation()
            getViewModel().updateProduct(itemId, product)
        } else {
            getSaveButton()?.revertAnimation(SaveButtonBackgroundAction(this))
            requireActivity()
                .toast(
                    getString(R.string.error_internet_not_available)
                )
        }
    }

    override fun releaseResources() {}

    var listener: OnSavedListener? = null

    interface OnSavedListener {
        fun onSaved(productId: Int)
    }
}
