package unnamed

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Shows the store's in-app review card over the activity. The store decides whether the card
 * really appears; a failed request is only logged.
 */
class ReviewHelper(private val activity: Activity) {

    fun showReview() {
        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful && !activity.isFinishing) {
                reviewManager.launchReviewFlow(activity, request.result)
            } else {
                DebugLog.log("ReviewHelper", "review flow not available: ${request.exception}")
            }
        }
    }
}
