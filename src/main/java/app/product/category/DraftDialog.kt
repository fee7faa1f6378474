/*
 * Dialog with a cancel button and a draft button that reports its outcome to a host implementing
 * DraftListener. Both buttons hand an index and this dialog to DialogChoiceClickListener.
 * DraftResponseObserver watches the shared view model's createResult and gives handleResponse a
 * callback that dismisses the dialog and calls onSaved.
 */
package app.product.category

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.di.ViewIds
import app.util.showConfirmDialog as showActionDialog
import app.listeners.DialogChoiceClickListener
import unnamed.LoadingIndicatorToggle
import app.product.handlers.ProductCrudViewModel
import com.fentadex.woocommerceapp.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DraftDialog : DialogFragment() {

    var listener: DraftListener? = null

    interface DraftListener {
        fun onSaved()
        fun onCancelled()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host context implements DraftListener; otherwise it
        // stays null and the observer's onSaved call is skipped.
        if (context is DraftListener) {
            listener = context
        }
    }

    /**
     * Activity-scoped through Koin, so this dialog observes the same createResult as the other
     * fragments of that activity.
     */
    val viewModel: ProductCrudViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_draft, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            // A transparent window background keeps the default dialog frame from showing behind
            // the layout.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Index 0 marks cancel and index 1 marks draft for the shared DialogChoiceClickListener;
        // the safe call skips wiring if the layout lacks the button.
        requireView().findViewById<Button>(ViewIds.btnCancel)?.setOnClickListener(
            DialogChoiceClickListener(0, this)
        )

        requireView().findViewById<Button>(ViewIds.btnDraft)?.setOnClickListener(
            DialogChoiceClickListener(1, this)
        )

        // The dialog itself is the lifecycle owner, so updates stop once the dialog is destroyed.
        viewModel.createResult.observe(this, DraftResponseObserver(this))

    }


    /** The view with [id] (the name the dialog's actions call it by). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}

/**
 * Opens the confirm dialog from the host activity with two flags and three LoadingIndicatorToggle
 * callbacks, indexed 0 to 2 and bound to this dialog.
 */
fun DraftDialog.showActions() = requireActivity().showActionDialog(
    false,
    true,
    LoadingIndicatorToggle(0, this),
    LoadingIndicatorToggle(1, this),
    LoadingIndicatorToggle(2, this)
)
