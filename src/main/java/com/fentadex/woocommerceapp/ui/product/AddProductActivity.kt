/*
 * Runs a product-creation wizard, with a new Product placed on ProductCrudViewModel before the
 * page adapter is built. Swipes are off, so pages change only through the buttons and the back
 * key. Next asks the current tab fragment to startAuthentication and moves on only if isSupported
 * then returns true. On the last page it calls requestExit instead. On the first page, if any
 * fragment is an enrolled BiometricActionListener, back starts authentication on each such
 * fragment and shows DraftDialog, whose onSaved and onCancelled both close the screen.
 */
package com.fentadex.woocommerceapp.ui.product

import android.view.View
import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Product
import app.base.ui.BaseActivity
import app.base.ui.BiometricActionListener
import app.product.category.DraftDialog
import app.product.category.ProductTabsAdapter
import app.product.handlers.NoOpTabConfigurator
import app.product.handlers.PreviousButtonPageListener
import app.product.handlers.ProductCrudViewModel
import app.product.handlers.ResponseObserver
import app.util.lockTabs
import unnamed.AddProductLoadAction
import app.util.ViewUtils
import kotlinx.android.synthetic.main.activity_add_product.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddProductActivity : BaseActivity(R.layout.activity_add_product), DraftDialog.DraftListener {
    val viewModel: ProductCrudViewModel by viewModel()
    private lateinit var pagerAdapter: ProductTabsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar("Add Product", toolbar)

        // Runs on every onCreate, before the pages are created, so each visit starts from a new
        // Product.
        viewModel.addProductItem = Product()
        pagerAdapter = ProductTabsAdapter(this)

        pager.apply {
            adapter = pagerAdapter
            isUserInputEnabled = false
            registerOnPageChangeCallback(PreviousButtonPageListener(this@AddProductActivity))
        }

        TabLayoutMediator(tl, pager, NoOpTabConfigurator).attach()
        tl.lockTabs()

        ivPrevious.setOnClickListener {
            if (pager.currentItem > 0) {
                pager.setCurrentItem(pager.currentItem - 1, true)
            }
        }

        ivNext.setOnClickListener {
            // Every page but the last advances; the last one goes to requestExit.
            if (pager.currentItem < pagerAdapter.itemCount - 1) {
                // If no tab fragment exists at this index, the tap does nothing.
                pagerAdapter.getTabFragment(pager.currentItem)?.let {
                    it.startAuthentication()
                    if (it.isSupported()) {
                        pager.setCurrentItem(pager.currentItem + 1, true)
                    }
                }
            } else {
                pagerAdapter.getTabFragment(pager.currentItem)?.let {
                    it.startAuthentication()
                    if (it.isSupported()) {
                        requestExit()
                    }
                }
            }
        }

        viewModel.createResult.observe(this, ResponseObserver<Product>(this))
    }

    override fun onBackPressed() {
        if (pager.currentItem == 0) {
            // The draft dialog appears only when at least one page fragment is a
            // BiometricActionListener that reports isEnrolled.
            if (pagerAdapter.fragments.any {it is BiometricActionListener && it.isEnrolled()}) {
                pagerAdapter.fragments.forEach {
                    if (it is BiometricActionListener) {
                        // Any exception is caught, so the remaining fragments are still called and
                        // the dialog still opens.
                        try {
                            it.startAuthentication()
                        } catch (e: Exception) {
                        }
                    }
                }

                val draftDialog = DraftDialog()
                // The dialog gets an empty Bundle as its arguments and is shown with a null tag.
                draftDialog.arguments = Bundle()
                draftDialog.show(supportFragmentManager, null)
                // Returning here keeps the activity open until DraftDialog calls onSaved or
                // onCancelled.
                return
            }
            super.onBackPressed()
        } else {
            // On later pages, back steps one page back instead of leaving the screen.
            pager.setCurrentItem(pager.currentItem - 1, true)
        }
    }

    /**
     * Saving the draft and cancelling both close the screen the same way.
     */
    override fun onSaved() {
        finish()
    }

    override fun onCancelled() {
        finish()
    }

    fun requestExit() {
        // The first lambda calls startAuthentication on every BiometricActionListener page and
        // ignores any exception one throws.
        ViewUtils.showConfirmDialog(this, false, false,
        {
            pagerAdapter.fragments.forEach {
                if (it is BiometricActionListener) {
                    try {
                        it.startAuthentication()
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        },
        // A "no" puts the buttons back; a "yes" creates the product, and ResponseObserver closes
        // the screen with it once the shop has it.
        { AddProductLoadAction(1, this).invoke() },
        { AddProductLoadAction(0, this).invoke() })
    }

    /** The view with [id] (the name the screen's actions call it by). */
    fun findCachedView(id: Int): View? = findViewById(id)
}
