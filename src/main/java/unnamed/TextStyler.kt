package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/**
 * Memo text as the widgets and the notification draw it: bold, italic and underline over the whole
 * text as the widget style asks, and a line through a completed todo item. The spans are ones
 * RemoteViews can carry.
 */
class TextStyler {
    fun styleText(text: String?, bold: Boolean, italic: Boolean, underline: Boolean, strike: Boolean): CharSequence {
        val span = SpannableString(text ?: "")
        val end = span.length
        val style = when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        if (style != Typeface.NORMAL) {
            span.setSpan(StyleSpan(style), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (underline) {
            span.setSpan(UnderlineSpan(), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (strike) {
            span.setSpan(StrikethroughSpan(), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    fun buildStyledText(text: String?, bold: Boolean, italic: Boolean, underline: Boolean, strike: Boolean): CharSequence =
        styleText(text, bold, italic, underline, strike)

    /** A todo row of the notification: plain, struck through once completed. */
    fun applyStyle(text: String?, completed: Boolean): CharSequence = styleText(text, false, false, false, completed)
}
