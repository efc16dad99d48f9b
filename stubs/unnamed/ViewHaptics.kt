// TEMPORARY stand-in until the shared helpers land (ViewHaptics): only what BulletTextView calls.
package unnamed

import android.widget.TextView

object ViewHaptics {
    /** Makes the view a list bullet: a dot with a small gap before the text. */
    @JvmStatic
    fun applyTo(bulletView: TextView) {
        bulletView.text = "\u2022"
        bulletView.setPaddingRelative(0, 0, (6 * bulletView.resources.displayMetrics.density).toInt(), 0)
    }
}
