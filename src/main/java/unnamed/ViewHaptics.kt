// Small view effects: the list bullet, and the lift and tick of a dragged row.
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView

object ViewHaptics {
    /** Makes the view a list bullet: a dot with a small gap before the text. */
    @JvmStatic
    fun applyTo(bulletView: TextView) {
        bulletView.text = "\u2022"
        bulletView.setPaddingRelative(0, 0, (6 * bulletView.resources.displayMetrics.density).toInt(), 0)
    }

    /** A dragged row lifts above the others, with a tick of the phone. */
    @JvmStatic
    fun applyDragStartEffect(itemView: View) {
        itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        itemView.translationZ = 8 * itemView.resources.displayMetrics.density
        itemView.alpha = 0.9f
    }

    /** A dropped row settles back. */
    @JvmStatic
    fun applyDragEndEffect(itemView: View) {
        itemView.translationZ = 0f
        itemView.alpha = 1f
    }
}
