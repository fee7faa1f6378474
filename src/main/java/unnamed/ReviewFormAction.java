/*
 * Runs three no-argument callbacks for the review edit dialog. Kinds 0 and 1 start and stop the
 * update button's loading animation. Kind 2 builds a Review from the dialog's rating, description
 * and status spinner, then asks the view model to update the review under the dialog's current
 * review id. The target must be an EditReviewDialog. Unlike the coupon form, the edited values go
 * into a new Review object, and the remaining constructor arguments are left null or false.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.reviews.Review;

import app.di.ViewIds;
import app.product.edit.tag.PairSpinner;
import app.review.edit.EditReviewDialog;
import app.review.edit.ReviewViewModel;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewFormAction extends Lambda implements Function0
{
    public final int kind;
    public final Object target;
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                CircularProgressButton button = (CircularProgressButton)(((EditReviewDialog)this.target).findChildView(ViewIds.btnUpdate));
                // A missing button is skipped, and the callback still returns Unit.
                if(button != null) {
                    ViewUtils.startLoading(button);
                }

                return Unit.INSTANCE;
            case 1:
                CircularProgressButton button2 = (CircularProgressButton)(((EditReviewDialog)this.target).findChildView(ViewIds.btnUpdate));
                if(button2 != null) {
                    // requireContext provides the Context for stopLoading, and it is called only
                    // when the button exists.
                    Context context = ((EditReviewDialog)this.target).requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ViewUtils.stopLoading(button2, context);
                }

                return Unit.INSTANCE;
            case 2:
                EditReviewDialog dialog = (EditReviewDialog)this.target;
                // Casting a null target gives null, which ends here with a NullPointerException.
                if(dialog == null) {
                    throw null;
                }

                // The rating is taken from the dialog's field as it is and may be null.
                Integer rating = dialog.rating;
                TextInputEditText etDescription = (TextInputEditText)(((EditReviewDialog)this.target).findChildView(ViewIds.etDescription));
                Intrinsics.checkNotNullExpressionValue(etDescription, "etDescription");
                // The description is trimmed before use.
                String description = ViewUtils.trimmedText(etDescription);
                ArrayAdapter spinnerAdapter = ((EditReviewDialog)this.target).adapter;
                // Throws the uninitialized-property exception if the adapter was never set.
                if(spinnerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spinnerAdapter");
                    throw null;
                }

                Spinner spStatus = (Spinner)(((EditReviewDialog)this.target).findChildView(ViewIds.spStatus));
                Intrinsics.checkNotNullExpressionValue(spStatus, "spStatus");
                // The selected position indexes the adapter; for example, position 0 gives its
                // first PairSpinner, whose value becomes the status. A null item leaves the status
                // null.
                PairSpinner status = (PairSpinner)spinnerAdapter.getItem(spStatus.getSelectedItemPosition());
                // Only the status, description and rating are filled in; the other arguments are
                // null, and the last one is false.
                Review review = new Review(null, null, null, null, status == null ? null : status.getValue(), null, null, description, rating, null, null, null, false);
                ReviewViewModel viewModel = ((EditReviewDialog)this.target).getViewModel();
                // getReview() is dereferenced directly, so the dialog must hold a review; a
                // missing id falls back to -1.
                Integer id = ((EditReviewDialog)this.target).getReview().getId();
                int reviewId = id == null ? -1 : id.intValue();
                if(viewModel == null) {
                    throw null;
                }

                Intrinsics.checkNotNullParameter(review, "review");
                // The update is requested through a view-model method, not through a coroutine
                // launched here.
                viewModel.updateReview(reviewId, review);
                return Unit.INSTANCE;

            // Kinds outside 0 to 2 throw a NullPointerException.
            default: throw null;

        }
    }

    public ReviewFormAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
