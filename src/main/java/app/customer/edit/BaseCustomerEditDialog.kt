/*
 * Base dialog for editing a customer; subclasses supply the view model, the submit button and an
 * editedCustomer built from their own fields. Once the view exists, setupSubmitButton wires the
 * button and a ResultObserver starts watching the view model's update result. A click that passes
 * isValid runs submitCustomer, which checks the network and launches the update. onAttach takes
 * the host as listener when it implements CustomerSelectionCallback, so a saved customer can be
 * reported back.
 */
package app.customer.edit

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.base.ui.sheet.BaseLayoutDialog
import app.customer.ui.CustomerViewModel
import app.util.isNetworkAvailable as hasNetworkAccess
import app.util.toast
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer

abstract class BaseCustomerEditDialog(
    val customer: Customer,
    @LayoutRes layoutRes: Int
) : BaseLayoutDialog(layoutRes)
{

    interface CustomerSelectionCallback
    {

        fun onCustomerSelected(customer: Customer)

    }

    abstract val viewModel: CustomerViewModel

    abstract val editedCustomer: Customer

    abstract val submitButton: CircularProgressButton?

    open fun isValid() = true

    override fun releaseResources() {}

    var listener: CustomerSelectionCallback? = null

    open fun setupSubmitButton()
    {
        submitButton?.setOnClickListener {
            if (isValid())
            {
                submitCustomer()
            }
        }
    }

    fun submitCustomer()
    {
        val activity = requireActivity()

        if (activity.hasNetworkAccess())
        {
            val updatedCustomer = editedCustomer

            submitButton?.startAnimation()
            // The id comes from the original customer and falls back to -1 when it has none; the
            // body is the subclass's edited copy, read from its fields at this moment.
            viewModel.launchCustomerUpdate(customerId = customer.id ?: -1, customer = updatedCustomer)
        }
        else
        {
            // With no network, no request is made: the button is reverted and its background
            // reset, then a toast explains why.
            submitButton?.revertAnimation(ResetButtonBackgroundAction(this))
            activity.toast(getString(R.string.error_internet_not_available))
        }
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        if (context is CustomerSelectionCallback)
        {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setupSubmitButton()

        viewModel.mutableUpdateResult.observe(viewLifecycleOwner, ResultObserver(this))
    }

}
