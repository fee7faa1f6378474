package app.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import app.ui.home.HomeViewModel
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.db.Account
import org.koin.androidx.viewmodel.ext.android.viewModel

class SwitchAccountBottomSheet : BaseLayoutDialog(R.layout.bottom_sheet_switch_account) {
    var listener: AccountSelectionListener? = null
    interface AccountSelectionListener {
        fun onAccountSelected(selectedAccount: Account)
    }
    /**
     * Koin creates this instance for this sheet, not a shared one from the host.
     */
    private val viewModel: HomeViewModel by viewModel()
    /**
     * The listener is picked up only when the host implements the interface. Otherwise a caller
     * must assign it, or selections just close the sheet.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AccountSelectionListener) {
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
            // The list's size does not depend on adapter contents, so item changes skip a full
            // relayout.
            setHasFixedSize(true)
        }

        view.findViewById<AppCompatImageView>(ViewIds.ivAdd).setOnClickListener {
          // Skips navigation when the sheet is no longer attached.
          context?.let {
              // Pops up to and including sign_in, so going back does not return there.
              findNavController().navigate(
                  R.id.onboardingBottomSheet, null,
                  NavOptions.Builder().setPopUpTo(R.id.sign_in, true).build()
              )
          }
        }
        view.findViewById<AppCompatImageView>(ViewIds.ivBack).setOnClickListener {
            dismiss()
        }
        // Tied to the view lifecycle, so a recreated view does not stack duplicate observers.
        viewModel.accountsLiveData.observe(viewLifecycleOwner, AccountListObserver(adapter))
    }
}
