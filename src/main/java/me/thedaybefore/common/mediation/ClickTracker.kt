package me.thedaybefore.common.mediation

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Watches the touches on an ad's web view: a single tap marks a click, so the next navigation of
 * the page counts as the user's. reset() clears it once that navigation is handled.
 */
class ClickTracker(context: Context) {
    private var clicked = false

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            clicked = true
            return false
        }
    })

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)

    fun isClicked(): Boolean = clicked

    fun reset() {
        clicked = false
    }
}
