/*
 * Bottom sheet that lists accounts horizontally from HomeViewModel's accountsLiveData. Tapping an
 * account goes through AccountSelectionHandler, which notifies the listener and dismisses the
 * sheet. The listener is the host activity when it implements ProfileEventsListener; because the
 * field is public, a caller can also set it directly. The list observer is tied to the view
 * lifecycle.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import app.ui.home.HomeViewModel
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.db.Account
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.SignInClickListener2

class SwitchAccountBottomSheet : BaseLayoutDialog(R.layout.bottom_sheet_switch_account) {
    var listener: ProfileEventsListener? = null
    interface ProfileEventsListener {
        fun onAccountSelected(selectedAccount: Account)
    }
    private val viewModel: HomeViewModel by viewModel()
    /**
     * The listener is taken from the host only if the host implements the interface. Otherwise it
     * stays null unless set directly, and a selection then just closes the sheet.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProfileEventsListener) {
            listener = context
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AccountAdapter(requireContext(), AccountSelectionHandler(this))
        view.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
            // Content changes in the adapter do not change the RecyclerView's own size.
            setHasFixedSize(true)
        }

        // Adding an account opens sign-in; back closes the sheet.
        view.findViewById<AppCompatImageView>(ViewIds.ivAdd).setOnClickListener(SignInClickListener2(0, this))
        view.findViewById<AppCompatImageView>(ViewIds.ivBack).setOnClickListener(SignInClickListener2(1, this))
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and each new
        // view registers a fresh observer with its own adapter.
        viewModel.accountsLiveData.observe(viewLifecycleOwner, AccountListObserver(adapter))
    }

    /**
     * This sheet has nothing extra to release.
     */
    override fun releaseResources() {}

    /** Shows the sheet over [activity]. */
    fun showIn(activity: FragmentActivity) = showFromActivity(activity)
}
