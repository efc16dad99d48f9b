package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Swiping across the lock screen dismisses it: a drag of more than a third of the view's width (or
 * height) in any direction, or a fast fling, reports the view to the listener. Shorter drags are
 * left to the views below.
 */
class SwipeDismissTouchListener(private val view: View) : View.OnTouchListener {

    interface SwipeDismissListener {
        fun onDismiss(view: View)
    }

    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(view.context).scaledMinimumFlingVelocity * 16
    private var listener: SwipeDismissListener? = null
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var swiping = false

    fun setDismissListener(listener: SwipeDismissListener) {
        this.listener = listener
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                downTime = event.eventTime
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.rawX - downX) > touchSlop || abs(event.rawY - downY) > touchSlop) {
                    swiping = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!swiping) return false
                swiping = false
                val dx = abs(event.rawX - downX)
                val dy = abs(event.rawY - downY)
                val seconds = (event.eventTime - downTime).coerceAtLeast(1L) / 1000f
                val far = dx > view.width / 3f || dy > view.height / 3f
                val fast = maxOf(dx, dy) / seconds > minFlingVelocity
                if (far || fast) {
                    listener?.onDismiss(view)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL -> swiping = false
        }
        return false
    }
}
