package unnamed

import android.content.Context

/**
 * When the editor asks for an in-app review: once, on the save that follows the tenth saved memo.
 */
object ReviewCondition {
    const val SAVES_BEFORE_REVIEW = 10

    @JvmStatic
    fun canShowReview(context: Context): Boolean =
        SaveEventTracker.getInstance().getSaveCount(context) == SAVES_BEFORE_REVIEW
}
