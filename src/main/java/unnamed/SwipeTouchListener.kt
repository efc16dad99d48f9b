/*
 * A view's touch events all pass through onTouch into one GestureDetector; its listener claims
 * each gesture at the down event and, on a fling, sends it to one of the four abstract callbacks
 * that subclasses implement.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Reports flings over a view as swipes in one of four directions. A fling counts when it moves at
 * least 100 px and 100 px/s along its main axis.
 */
abstract class SwipeTouchListener(context: Context) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without a start event no travel can be measured, so the fling is ignored.
            val start = e1 ?: return false
            val dx = e2.x - start.x
            val dy = e2.y - start.y
            // The larger travel picks the axis, and a tie goes vertical: dx = -150, dy = 40 with
            // velocityX = -300 passes both limits and calls onSwipeLeft.
            if (abs(dx) > abs(dy)) {
                if (abs(dx) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY) return false
                if (dx > 0) onSwipeRight() else onSwipeLeft()
            } else {
                if (abs(dy) < SWIPE_DISTANCE || abs(velocityY) < SWIPE_VELOCITY) return false
                if (dy > 0) onSwipeDown() else onSwipeUp()
            }
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    abstract fun onSwipeUp()
    abstract fun onSwipeDown()
    abstract fun onSwipeLeft()
    abstract fun onSwipeRight()

    private companion object {
        const val SWIPE_DISTANCE = 100
        const val SWIPE_VELOCITY = 100
    }
}
