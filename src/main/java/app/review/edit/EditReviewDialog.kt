/*
 * Edits a review inside a transparent bottom-sheet dialog. onViewCreated fills the stars, the
 * description field and the status spinner from the review kept in the arguments. It also wires
 * the five stars and the update button to TabSelectClickListener instances keyed 0 to 5.
 * updateStars repaints the stars and keeps the choice in rating, which starts from the review's
 * own rating. ResponseObserver watches updateResult: on success it notifies listener and closes
 * the dialog, and on error it opens the options sheet through showOptions. Views are looked up
 * afresh on each use, so these calls need the view to exist.
 */
package app.review.edit

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.base.ui.sheet.BaseLayoutDialog
import app.di.ViewIds
import app.product.edit.tag.PairSpinner
import app.product.edit.tag.PairSpinnerAdapter
import app.util.showConfirmDialog as showOptionsSheet
import app.util.stripHtml as toPlainText
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.fentadex.woocommerceapp.R
import com.fentadex.woocommerceapp.model.reviews.Review
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ReviewFormAction
import unnamed.TabSelectClickListener

/**
 * Bottom-sheet style dialog for editing one review's rating, text and status; a successful update
 * is reported to [listener]. A dialog the system recreates (with no review given) takes the review
 * back from its arguments.
 */
class EditReviewDialog(review: Review? = null) : BaseLayoutDialog(R.layout.dialog_edit_review) {

    init {
        // Only a given review is written to the arguments. The system rebuilds the dialog through
        // the no-argument constructor, so in that case the saved arguments come back untouched.
        if (review != null) arguments = Bundle().apply { putParcelable("ExtraReview", review) }
    }

    /**
     * Read from the arguments on every access; throws if there are no arguments or they hold no
     * review.
     */
    val review: Review get() = requireArguments().getParcelable("ExtraReview")!!

    /**
     * May be set by the caller; onAttach replaces it only when the host context implements
     * EditReviewListener.
     */
    var listener: EditReviewListener? = null

    val viewModel: ReviewViewModel by viewModel()
    @JvmField var adapter: PairSpinnerAdapter? = null
    /**
     * Starts at 5 and changes only when updateStars gets a count from 1 to 5.
     */
    @JvmField var rating = 5

    /**
     * SRC_ATOP paints the colour over the drawable's opaque pixels only, so the star keeps its
     * shape; highlightStar does the same with colorSecond.
     */
    private fun dimStar(view: AppCompatImageView) {
        view.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.colorTextDisabled),
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    private fun highlightStar(view: AppCompatImageView) {
        view.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.colorSecond),
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    // Highlights the first [max] stars, dims the rest and remembers the chosen rating.
    fun updateStars(max: Int) {
        // Example: max 3 lights stars 1 to 3, dims 4 and 5 and sets rating to 3. A value outside 1
        // to 5 matches no branch and leaves both the stars and rating as they were.
        when (max) {
            1 -> {
                highlightStar(requireView().findViewById(ViewIds.ivRate1))
                arrayOf<AppCompatImageView>(
                    requireView().findViewById(ViewIds.ivRate2),
                    requireView().findViewById(ViewIds.ivRate3),
                    requireView().findViewById(ViewIds.ivRate4),
                    requireView().findViewById(ViewIds.ivRate5)
                ).forEach { dimStar(it) }
                rating = 1
            }

            2 -> {
                arrayOf<AppCompatImageView>(
                    requireView().findViewById(ViewIds.ivRate1),
                    requireView().findViewById(ViewIds.ivRate2)
                ).forEach { highlightStar(it) }
                arrayOf<AppCompatImageView>(
                    requireView().findViewById(ViewIds.ivRate3),
                    requireView().findViewById(ViewIds.ivRate4),
                    requireView().findViewById(ViewIds.ivRate5)
                ).forEach { dimStar(it) }
                rating = 2
            }

            3 -> {
                arrayOf<AppCompatImageView>(
                    requireView().findViewById(ViewIds.ivRate1),
                    requireView().findViewById(ViewIds.ivRate2),
                    requireView().findViewById(ViewIds.ivRate3)
                ).forEach { highlightStar(it) }
                arrayOf<AppCompatImageView>(
                    requireView().findViewById(ViewIds.ivRate4),
                    requireView().findViewById(ViewIds.ivRate5)
                ).forEach { dimStar(it) }
                rating = 3
            }

            4 -> {
                arrayOf<AppCompatImageView>(
                    requireView().findViewById(ViewIds.ivRate1),
                    requireView().findViewById(ViewIds.ivRate2),
                    requireView().findViewById(ViewIds.ivRate3),
                    requireView().findViewById(ViewIds.ivRate4)
                ).forEach { highlightStar(it) }
                arrayOf<AppCompatImageView>(
                    requireView().findViewById(ViewIds.ivRate5)
                ).forEach { dimStar(it) }
                rating = 4
            }

            5 -> {
                arrayOf<AppCompatImageView>(
                    requireView().findViewById(ViewIds.ivRate1),
                    requireView().findViewById(ViewIds.ivRate2),
                    requireView().findViewById(ViewIds.ivRate3),
                    requireView().findViewById(ViewIds.ivRate4),
                    requireView().findViewById(ViewIds.ivRate5)
                ).forEach { highlightStar(it) }
                rating = 5
            }
        }
    }

    override fun releaseResources() {}

    /**
     * Returns null before the view is created or after it is destroyed, whereas the requireView
     * lookups elsewhere throw.
     */
    fun findChildView(id: Int): View? = view?.findViewById(id)

    fun showIn(activity: FragmentActivity) = showFromActivity(activity)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface keeps whatever listener was assigned
        // before.
        if (context is EditReviewListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before the dialog window is built, so the style can still take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheet_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Star n gets index n-1; index 5 is used for the update button below.
        requireView().findViewById<AppCompatImageView>(ViewIds.ivRate1)
            .setOnClickListener(TabSelectClickListener(0, this))

        requireView().findViewById<AppCompatImageView>(ViewIds.ivRate2)
            .setOnClickListener(TabSelectClickListener(1, this))

        requireView().findViewById<AppCompatImageView>(ViewIds.ivRate3)
            .setOnClickListener(TabSelectClickListener(2, this))

        requireView().findViewById<AppCompatImageView>(ViewIds.ivRate4)
            .setOnClickListener(TabSelectClickListener(3, this))

        requireView().findViewById<AppCompatImageView>(ViewIds.ivRate5)
            .setOnClickListener(TabSelectClickListener(4, this))

        requireView().findViewById<TextInputEditText>(ViewIds.etDescription)
            .setText(review.review.toPlainText())

        val spinnerStatus = requireView().findViewById<Spinner>(ViewIds.spStatus)

        // Each pair is a shown label and a value compared with review.status; this order fixes the
        // spinner positions.
        val list = arrayListOf(
            PairSpinner("Approved", "approved"),
            PairSpinner("Hold", "hold"),
            PairSpinner("Spam", "spam"),
            PairSpinner("Unspam", "unspam"),
            PairSpinner("Trash", "trash"),
            PairSpinner("Untrash", "untrash"),
        )

        adapter = PairSpinnerAdapter(requireContext(), list)

        spinnerStatus.adapter = adapter

        // Example: status "spam" is found at index 2 and selected. A null or unlisted status
        // leaves the spinner on its default position.
        review.status?.let { status ->
            list.find { it.value == status }?.let {
                requireView().findViewById<Spinner>(ViewIds.spStatus).setSelection(list.indexOf(it))
            }
        }

        // A review without a rating starts at one star. A rating of 0 or above 5 repaints nothing
        // and keeps rating at 5.
        updateStars(review.rating ?: 1)

        requireView().findViewById<CircularProgressButton>(ViewIds.btnUpdate)
            .setOnClickListener(TabSelectClickListener(5, this))

        // The dialog itself, not its view lifecycle, is the owner, so results arrive while the
        // dialog is at least started.
        viewModel.updateResult.observe(this, ResponseObserver(this))
    }

    companion object {

        @JvmStatic
        fun showOptions(fragment: EditReviewDialog) {
            fragment.requireActivity().showOptionsSheet(
                onShow = ReviewFormAction(0, fragment) as () -> Unit,
                cancelListener = ReviewFormAction(1, fragment) as () -> Unit,
                confirmListener = ReviewFormAction(2, fragment) as () -> Unit,
            )
        }
    }

    /**
     * onReviewEdited receives the review returned by the update, or an empty Review when the
     * response carries no data.
     */
    interface EditReviewListener {

        fun onReviewEdited(review: Review)
    }
}
