/*
 * Holds two account-level UI actions: opening the active account's site admin editor for a post
 * inside the in-app web view, and asking for an in-app Play Store review once per place. The
 * review path runs in steps. A stored per-place flag is read and set, and then a review flow is
 * requested. When that request succeeds, ReviewCompleteListener launches the flow and ignores its
 * outcome.
 */
package app.base.ui

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import app.persistence.prefs.AppPreferences
import app.repository.AccountRepository
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fentadex.woocommerceapp.ui.common.WebViewActivity

class AccountViewModel(val accountRepository: AccountRepository,
                       val storage: AppPreferences): ViewModel() {

    fun openEditPage(activity: AppCompatActivity, postId: Int?) {
        // Reads the active account synchronously on the calling thread; with no active account,
        // nothing opens.
        val account = accountRepository.dao.getActiveAccountSync() ?: return
        try {
            val url = Uri.parse(account.url).buildUpon()
                .appendPath("wp-admin")
                .appendPath("post.php")
                .appendQueryParameter("post", (postId ?: -1).toString())
                .appendQueryParameter("action", "edit")
                .build()
                .toString()
            val intent = WebViewActivity.createIntent(activity, url)
            activity.startActivity(intent)
        }catch (e: Exception) {
            // Ignore exception
        }
    }

    fun promptReview(activity: Activity, place: ReviewPlace) {

        // The flag is set before the review is requested, so a place counts as shown even when the
        // request later fails.
        val shown = when (place) {
            ReviewPlace.AddOrder -> {
                val shown = storage.addOrderReview
                if (!shown) storage.addOrderReview = true
                shown
            }
            ReviewPlace.OrderStatus -> {
                val shown = storage.orderStatusReview
                if (!shown) storage.orderStatusReview = true
                shown
            }
        }
        if (shown)
            return

        try {
            val manager = ReviewManagerFactory.create(activity)
            // requestReviewFlow only returns a task; the review UI appears only once
            // ReviewCompleteListener sees that task succeed.
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener(ReviewCompleteListener(manager, activity))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    class ReviewCompleteListener(private val manager: ReviewManager, private val activity: Activity): OnCompleteListener<ReviewInfo> {
        override fun onComplete(task: Task<ReviewInfo>) {
            // On a failed task nothing is launched or recorded.
            if (task.isSuccessful) {
                val reviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(NoOpCompleteListener)
            }
        }
    }

    enum class ReviewPlace {AddOrder, OrderStatus}

}
