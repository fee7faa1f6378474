package app.customer.order

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.base.ui.BiometricActionListener
import app.di.ViewIds
import app.util.trimmedText
import com.fentadex.woocommerceapp.R
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Last page of the add-order wizard: the new order's status and a note from the customer. They go on the order
 * before it is confirmed.
 */
class OrderSettingsFragment : Fragment(R.layout.fragment_order_settings), BiometricActionListener {

    private val viewModel: AddOrderViewModel by sharedViewModel()

    /** The checked status label as the shop spells it ("On hold" is on-hold). */
    override fun startAuthentication() {
        val root = view ?: return
        val status = root.findViewById<RadioButton>(root.findViewById<RadioGroup>(ViewIds.rgStatus).checkedRadioButtonId)
            ?.text?.toString()?.lowercase()?.replace(" ", "-")
        val note = root.findViewById<TextInputEditText>(ViewIds.etNote).trimmedText()
        viewModel.updateOrder { order ->
            order.status = status
            order.customerNote = note.ifEmpty { null }
        }
    }

    override fun isSupported() = true

    override fun isEnrolled() = false
}
