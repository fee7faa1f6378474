package com.fentadex.woocommerceapp.ui.order.add

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.customer.Customer
import app.base.ui.BaseActivity
import app.base.ui.BiometricActionListener
import app.customer.edit.BaseCustomerEditDialog
import app.customer.order.AddOrderViewModel
import app.customer.order.ConfirmCustomerFragment
import app.customer.order.OrderPagerAdapter
import app.customer.order.OrderResponseObserver
import app.customer.order.SelectCustomerFragment
import app.customer.ui.FetchCustomerCoroutine
import app.product.handlers.NoOpTabConfigurator
import app.util.disableTabClicks
import app.util.ViewUtils
import kotlinx.android.synthetic.main.activity_add_order.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddOrderActivity : BaseActivity(R.layout.activity_add_order), SelectCustomerFragment.Listener,
    BaseCustomerEditDialog.CustomerSelectionCallback {
    private val viewModel: AddOrderViewModel by viewModel()
    lateinit var pagerAdapter: OrderPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar("Add Order", toolbar)

        pagerAdapter = OrderPagerAdapter(this)
        pager.apply {
            adapter = pagerAdapter
            // Swiping is off so pages change only through the buttons, which run the step check in
            // goToNextPage.
            isUserInputEnabled = false
            registerOnPageChangeCallback(OrderPageChangeListener(this@AddOrderActivity))
        }

        TabLayoutMediator(tl, pager, NoOpTabConfigurator).attach()
        tl.disableTabClicks()

        ivPrevious.setOnClickListener {
            if (pager.currentItem > 0) {
                pager.setCurrentItem(pager.currentItem - 1, true)
            }
        }

        ivNext.setOnClickListener {
            goToNextPage()
        }

        viewModel.orderResult.observe(this, OrderResponseObserver(this))
    }

    // The current step has to accept its input before the wizard moves on; the last step asks for confirmation.
    private fun goToNextPage() {
        val currentItem = pager.currentItem
        // With three pages the last index is 2, so Next there asks for confirmation instead of
        // moving past the end.
        if (currentItem < pagerAdapter.itemCount - 1) {
            pagerAdapter.getFragmentAt(currentItem)?.let {
                // startAuthentication runs first, and the page moves only if isSupported then
                // returns true; a missing fragment makes Next do nothing.
                it.startAuthentication()
                if (it.isSupported()) {
                    pager.setCurrentItem(currentItem + 1, true)
                }
            }
        } else {
            pagerAdapter.getFragmentAt(currentItem)?.let {
                it.startAuthentication()
                if (it.isSupported()) {
                    showExitConfirmation()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (pager.currentItem == 0) {
            val isBioMetricRequired = pagerAdapter.fragments.any {
                it is BiometricActionListener && it.isEnrolled()
            }

            if (isBioMetricRequired) {
                super.onBackPressed()
                return
            }

            super.onBackPressed()
        } else {
            // Back steps one page back rather than leaving the wizard.
            pager.setCurrentItem(pager.currentItem - 1, true)
        }
    }

    fun showExitConfirmation() {
        ViewUtils.showConfirmDialog(
            this@AddOrderActivity,
            cancelListener = {
                ViewUtils.hide(avl)
                ViewUtils.fadeIn(layoutButtons)
            },
            confirmListener = {
                ViewUtils.show(avl)
                ViewUtils.fadeOut(layoutButtons)
                // The outcome arrives through the orderResult observer registered in onCreate.
                viewModel.createOrder()
            }
        )
    }

    fun onCustomerConfirmed(customer: Customer) {
        // Relies on index 1 holding a ConfirmCustomerFragment; any other type there makes this
        // cast throw.
        val confirmCustomerFragment = pagerAdapter.fragments[1] as ConfirmCustomerFragment
        // A customer without an id is fetched as -1.
        ViewUtils.launchInScope(confirmCustomerFragment.listViewModel, FetchCustomerCoroutine(confirmCustomerFragment.listViewModel, customer.id ?: -1))
    }

    override fun onCustomerSelected(customer: Customer) {
        // The confirm page's edit sheets report an edited customer here too: it is fetched again there.
        if (pager.currentItem == 1) return onCustomerConfirmed(customer)
        val confirmCustomerFragment = pagerAdapter.fragments[1] as ConfirmCustomerFragment
        // Set before advancing, so the confirm page already holds the chosen customer.
        confirmCustomerFragment.customer = customer

        goToNextPage()
    }
}
