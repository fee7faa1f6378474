/*
 * Shows one coupon's fields and lets the user delete it from the options menu. The coupon comes
 * from the launching intent's "ExtraCoupon" extra, or later through onCouponSelected. bindCoupon
 * fills the text views and records couponId, which the delete action passes to the view model.
 * Deletion runs only if deleteAction.runIfPremium calls its block, and then only after the confirm
 * dialog. The delete dialog is shown first, then the request is sent. Observer objects that
 * receive this activity handle the view model's delete and create results.
 */
package com.fentadex.woocommerceapp.ui.coupon

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.di.ViewIds
import app.base.ui.BaseActivity
import app.base.ui.sheet.DeleteItemDialog
import app.billing.BillingManager
import app.coupon.ui.CouponActivityObserver
import app.coupon.ui.CouponActivityResponseObserver
import app.coupon.ui.CouponAddClickListener
import app.coupon.ui.CouponEditClickListener
import app.coupon.ui.CouponListRefresher
import app.coupon.ui.CouponSelectionListener
import app.coupon.ui.EditCouponViewModel
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.coupon.Coupon
import app.util.showConfirmDialog
import app.util.createDeleteDialog
import app.util.textOrDash
import app.util.toYesNo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * An activity representing a single Coupon detail screen,
 * allow to edit or delete coupon
 */
class CouponActivity : BaseActivity(R.layout.activity_coupon), CouponSelectionListener {

  /**
   * Holds the last value given to bindCoupon, null included. It is assigned even when the views
   * were not updated.
   */
  var coupon: Coupon? = null

  /**
   * Stays -1 when no coupon has been bound or the bound coupon has no id. It is handed unchanged
   * to deleteCoupon.
   */
  var couponId: Int = -1

  val viewModel: EditCouponViewModel by viewModel()

  private val deleteAction by inject<BillingManager>()
  /**
   * Assigned only by initPresenter. Reading it earlier throws
   * UninitializedPropertyAccessException, which is why dialog checks isInitialized first.
   */
  lateinit var presenter: DeleteItemDialog

  /** The gate of the edit sheets, the one of the delete. */
  val billingManager: BillingManager get() = deleteAction

  /** The delete dialog, once the delete has shown it. */
  val dialog: DeleteItemDialog? get() = if (::presenter.isInitialized) presenter else null

  /** The screen, for the actions written against their host's activity. */
  val activity: CouponActivity get() = this

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setupToolbar(
      "Coupon",
      findViewById<Toolbar>(ViewIds.toolbar)
    )

    // If the extra is missing, the views keep their layout text and coupon and couponId keep their
    // defaults.
    intent.getParcelableExtra<Coupon>(
      "ExtraCoupon"
    )?.let {
      bindCoupon(it)
    }

    findViewById<FrameLayout>(ViewIds.layoutEditInfo)
      .setOnClickListener(CouponEditClickListener(this))

    findViewById<FrameLayout>(ViewIds.layoutEditDescription)
      .setOnClickListener(CouponAddClickListener(this))

    // With this activity as lifecycle owner, results reach the observers only while the screen is
    // at least started.
    viewModel.deleteResultLive.observe(this, CouponActivityObserver(this))
    viewModel.createResultLive.observe(
      this, CouponActivityResponseObserver(this)
    )
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.option_delete, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.menu_delete -> {
        // The confirm dialog appears only when runIfPremium runs the block.
        deleteAction.runIfPremium(this) {
          showConfirmDialog {
            // The dialog is created and stored before deleteCoupon is called, so dialog is already
            // non-null when the request goes out.
            initPresenter()
            viewModel.deleteCoupon(couponId)
          }
        }
        // The menu event is consumed whether or not runIfPremium ran the block.
        true
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  override fun onCouponSelected(coupon: Coupon?) {
    bindCoupon(coupon)
  }

  fun initPresenter() {
    val screenSheet = createDeleteDialog(
      this, CouponListRefresher(this)
    )
    screenSheet.showIn(this)
    this.presenter = screenSheet
  }

  /**
   * A null coupon leaves every view showing its previous values and keeps the old couponId. It
   * still sets the coupon field to null.
   */
  private fun bindCoupon(coupon: Coupon?) {
    if (coupon != null) {
      couponId = coupon.id ?: -1
      findViewById<AppCompatTextView>(ViewIds.tvCode).text = coupon.code.textOrDash()
      findViewById<AppCompatTextView>(ViewIds.tvMinAmount).text = coupon.minAmount.textOrDash()
      findViewById<AppCompatTextView>(ViewIds.tvMaxAmount).text = coupon.maxAmount.textOrDash()
      findViewById<AppCompatTextView>(ViewIds.tvDescription).text = coupon.description.textOrDash("")
      // The text before the first "T" and the text after it are joined with a space. Any further
      // "T"-separated parts are dropped.
      findViewById<AppCompatTextView>(ViewIds.tvDateCreated).text =
        if (coupon.dateCreated != null) {
          // date and time are separated by "T"
          val dateParts = coupon.dateCreated?.split("T")
          "${dateParts?.get(0)} ${dateParts?.get(1)}"
        } else
          "-"

      // These lookups are nullable, so a view that is missing from the inflated layout is skipped
      // without error.
      findViewById<AppCompatTextView?>(ViewIds.tvType)?.text = coupon.discountType.textOrDash()
      findViewById<AppCompatTextView?>(ViewIds.tvAmount)?.text = coupon.amount.textOrDash()
      findViewById<AppCompatTextView?>(ViewIds.tvIndividualUse)?.text = coupon.individualUse.toYesNo()
      findViewById<AppCompatTextView?>(ViewIds.tvFreeShipping)?.text = coupon.freeShipping.toYesNo()
      findViewById<AppCompatTextView?>(ViewIds.tvExcludeSaleItem)?.text = coupon.excludeSaleItems.toYesNo()
    }

    this.coupon = coupon
  }


  companion object {
    /** Shows [coupon] on [activity], as an edit sheet does. */
    @JvmStatic
    fun showCoupon(activity: CouponActivity, coupon: Coupon?) = activity.onCouponSelected(coupon)
  }
}
