/*
 * Turns a drag on a control button into a press, fire or cancel gesture and draws two pulse
 * circles as feedback. The init block inflates the layout, sets the button image from the styled
 * attribute and attaches one touch listener to the button. That listener stores the press point,
 * measures how far the finger has moved, and on release compares that distance with a threshold of
 * half the touch control size. It then tells the registered ActionListener what happened. The
 * press point and the distance are shared between touch events and are reset on each press.
 */
package me.thedaybefore.memowidget.firstscreen.widgets

import resources.AppIds
import resources.AppLayouts
import resources.AppStyleables
import resources.DimenResIds
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import logging.AppLog

class TouchBottomSwipeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){

    private var contentRootView: View
    private var imageViewCirleDownPulse: ImageView
    private var imageViewCirleMovePulse: ImageView
    private var imageViewControlButton:ImageView
    private var actionListener: ActionListener? = null
    /**
     * Stays null until the first ACTION_DOWN, so any ACTION_MOVE that arrives before a press is
     * ignored.
     */
    private var startX: Float? = null
    private var startY: Float? = null
    /**
     * Holds the distance measured at the last ACTION_MOVE, not at release, and the fire decision
     * reads it from here.
     */
    private var distance: Float = 0.0f

    init {
        contentRootView = View.inflate(context, AppLayouts.touch_bottom_swipe_view,this)
        imageViewCirleDownPulse = contentRootView.findViewById(AppIds.imageViewCirleDownPulse)
        imageViewCirleMovePulse = contentRootView.findViewById(AppIds.imageViewCirleMovePulse)
        imageViewControlButton = contentRootView.findViewById(AppIds.imageViewControlButton)
        // The moving pulse stays hidden until a press begins.
        imageViewCirleMovePulse.setVisibility(View.GONE)

        var typedArray = context.theme.obtainStyledAttributes(
                attrs,
                AppStyleables.touch_bottom_swipe_view,
                0, 0
        )
        try {
            // If the attribute is not set, getDrawable returns null and the button is left with no
            // image.
            var drawable = typedArray.getDrawable(AppStyleables.touch_bottom_swipe_view_controlDrawable)
            imageViewControlButton.setImageDrawable(drawable)
        }catch (e:Exception){ e.printStackTrace() } finally { typedArray.recycle() }
        // The drag must cover half the control size to fire. For example, a size of 120 gives a
        // threshold of 60.
        var fireThreshold   = context.resources.getDimension(DimenResIds.touchControlSize)/2
        imageViewControlButton.setOnTouchListener(createTouchListener(fireThreshold))
    }

    companion object {
        private val maxScale = 6f
        private val minScale = 1f
    }

    fun setActionListener(listener:ActionListener){
        actionListener = listener
    }


    private fun createTouchListener(fireThreshold:Float):OnTouchListener{
        return object :OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when(event?.actionMasked){
                    MotionEvent.ACTION_DOWN -> {
                        imageViewCirleMovePulse.setVisibility(View.VISIBLE)
                        startX = event.x
                        startY = event.y
                        distance = 0.0f
                        // Snapping to scale 1 with no duration first makes every press restart the
                        // growth from minimum size, even if a previous animation was still
                        // running.
                        imageViewCirleDownPulse.animate()
                                .scaleX(minScale)
                                .scaleY(minScale)
                                .setDuration(0)
                                .start()
                        imageViewCirleDownPulse.animate()
                                .scaleX(maxScale)
                                .scaleY(maxScale)
                                .setDuration(200)
                                .start()
                        actionListener?.onPress()
                        // Returning true on down keeps the later MOVE, UP and CANCEL events coming
                        // to this listener.
                        return true
                    }

                    MotionEvent.ACTION_MOVE ->{
                        if (startX != null && startY != null) {
                            distance = distanceBetween(startX!!, startY!!, event.x, event.y)
                            // Grow the moving pulse with the drag distance, reaching full size at the fire threshold
                            var scalePoint = distance/ (fireThreshold/ maxScale)
                            // With threshold 60 and maxScale 6, the divisor is 10. A distance of
                            // 30 gives scale 3, a distance of 5 gives 0.5 and is raised to 1, and
                            // a distance of 90 gives 9 and is capped at 6.
                            scalePoint = clamp(scalePoint, minScale, maxScale)
                            AppLog.log("TAG", ":::distance=${distance}scalePoint=${scalePoint}_actionFireThreshold$fireThreshold")
                            imageViewCirleMovePulse.animate().scaleX(scalePoint)
                                    .scaleY(scalePoint)
                                    .setDuration(0)
                                    .start()
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->{
                        imageViewCirleDownPulse.animate()
                                .scaleX(minScale)
                                .scaleY(minScale)
                                .setDuration(200)
                                .start()
                        imageViewCirleMovePulse.setVisibility(View.GONE)
                        // The listener always gets onRelease first, and then exactly one of onFire
                        // or onCancel.
                        actionListener?.onRelease()
                        // A CANCEL never fires, even when the distance is past the threshold.
                        if(event?.actionMasked == MotionEvent.ACTION_UP && distance>=fireThreshold){
                            actionListener?.onFire()
                        }else{
                            actionListener?.onCancel()
                        }
                        return true;
                    }
                }

                // Returning false leaves any other action, such as a second pointer, unhandled.
                return false
            }

        }

    }

    /**
     * Returns the straight-line (Euclidean) distance between the two points.
     */
    private fun distanceBetween(x: Float, y: Float,nx : Float, ny: Float): Float {
        return Math.sqrt(
                ((x - nx) * (x - nx))
                + (y - ny).toDouble() * (y - ny)
        ).toFloat()
    }

    /**
     * If minValue is greater than maxValue, the result is always maxValue.
     */
    fun clamp(value: Float, minValue: Float, maxValue: Float): Float {
        return Math.min(Math.max(value, minValue), maxValue)
    }

    /**
     * Callbacks are made in this order: onPress on touch down, then onRelease, then either onFire
     * or onCancel.
     */
    interface ActionListener{
        fun onRelease()
        fun onCancel()
        fun onPress()
        fun onFire()
    }
}
