/*
 * Settings tab that copies its fields into the activity-shared `addProductItem` when
 * `startAuthentication` runs: slug, publish status, shipping class, review and featured switches,
 * weight and dimensions. `onViewCreated` builds the status spinner and registers
 * `ShippingObserver` on `shippingClassesResult`. It then launches the shipping-class fetch.
 * `startAuthentication` needs the view and `statusAdapter`, so it must run after `onViewCreated`.
 */
package app.product.category

import android.os.Bundle
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.base.ui.BiometricActionListener
import app.di.ViewIds
import app.product.handlers.ProductCrudViewModel
import app.product.handlers.ShippingClassFetchContinuation
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.util.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.products.Dimension
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsAndShippingFragment :
    Fragment(R.layout.fragment_settings_and_shipping), BiometricActionListener {

    private val viewModel: ProductCrudViewModel by viewModel(owner = { ViewModelOwner.from(requireActivity()) })

    /**
     * Assigned in `onViewCreated`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var statusAdapter: PairSpinnerAdapter
    /**
     * This class only reads it; while it is null, `startAuthentication` leaves `shippingClass` as
     * it was.
     */
    var shippingStatusAdapter: PairSpinnerAdapter? = null

    override fun isSupported(): Boolean = true

    override fun startAuthentication() {
        val product = viewModel.addProductItem
        product.slug = requireView().findViewById<TextInputEditText>(ViewIds.etSlug)!!.text.toString()
        // The spinner's selected position indexes the adapter's list, so position 1 maps to
        // "draft".
        val status: PairSpinner? =
            statusAdapter.getItem(
                requireView().findViewById<Spinner>(ViewIds.spStatus).selectedItemPosition
            )
        // The status is overwritten only when the adapter returns an item.
        if (status != null) product.status = status.value
        // This is a local var assigned inside the `apply` lambda, and Kotlin cannot smart-cast a
        // var captured and changed in a lambda, hence the `!!` below.
        var shippingStatus: PairSpinner? = null
        shippingStatusAdapter?.apply {
            shippingStatus = getItem(
                requireView().findViewById<Spinner>(ViewIds.spShippingStatus).selectedItemPosition
            )
        }
        if (shippingStatus != null) product.shippingClass = shippingStatus!!.value
        product.reviewsAllowed =
            requireView().findViewById<SwitchCompat>(ViewIds.switchReviews)!!.isChecked
        product.featured =
            requireView().findViewById<SwitchCompat>(ViewIds.switchFeatured)!!.isChecked
        // Weight is stored as raw text, so an empty field gives an empty string.
        product.weight =
            requireView().findViewById<TextInputEditText>(ViewIds.etWeight)!!.text.toString()
        // Dimensions are passed positionally in length, width, height order.
        product.dimensions = Dimension(
            requireView().findViewById<TextInputEditText>(ViewIds.etLength).text.toString(),
            requireView().findViewById<TextInputEditText>(ViewIds.etWidth).text.toString(),
            requireView().findViewById<TextInputEditText>(ViewIds.etHeight).text.toString()
        )
    }

    // True when any field on this tab has been filled in or switched on
    override fun isEnrolled(): Boolean {
        // Returns false before the view exists.
        with(view ?: return false) {
            // Elvis binds tighter than ||, so each lookup reduces to its own boolean. A missing
            // view or empty text counts as false, and evaluation stops at the first true. For
            // example, only Featured switched on gives true.
            return findViewById<TextInputEditText>(ViewIds.etSlug)?.text?.toString()?.isNotEmpty()
                ?: false
                    || findViewById<SwitchCompat>(ViewIds.switchReviews)?.isChecked ?: false
                    || findViewById<SwitchCompat>(ViewIds.switchFeatured)?.isChecked ?: false
                    || findViewById<TextInputEditText>(ViewIds.etLength)?.text?.toString()?.isNotEmpty()
                ?: false
                    || findViewById<TextInputEditText>(ViewIds.etWidth)?.text?.toString()?.isNotEmpty()
                ?: false
                    || findViewById<TextInputEditText>(ViewIds.etHeight)?.text?.toString()?.isNotEmpty()
                ?: false
                    || findViewById<TextInputEditText>(ViewIds.etWeight)?.text?.toString()?.isNotEmpty()
                ?: false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to `viewLifecycleOwner`, so the observer stops when the view is destroyed and is
        // registered again for each new view.
        viewModel.shippingClassesResult.observe(
            viewLifecycleOwner,
            ShippingObserver(this)
        )

        requireView().findViewById<Spinner>(ViewIds.spStatus)!!
            .also {
                // Each entry pairs a display label with the value written to `product.status`, for
                // example "Draft" with "draft". List order fixes spinner positions.
                statusAdapter = PairSpinnerAdapter(
                    requireContext(), arrayListOf(
                        PairSpinner("Publish", "publish"),
                        PairSpinner("Draft", "draft"),
                        PairSpinner("Pending", "pending"),
                        PairSpinner("Private", "private")
                    )
                ).also { adapter -> it.adapter = adapter }
            }

        // Runs after the observer is registered, and a fetch starts on every view creation.
        ViewUtils.launchInScope(viewModel, ShippingClassFetchContinuation(viewModel))
    }
}
