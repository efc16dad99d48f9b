/*
 * A swipe control: pressing the control button grows one pulse circle, dragging scales a second
 * circle by the distance from the press point, and lifting reports whether the drag went far
 * enough. initViews inflates the layout, sets the icon from the view attributes and attaches the
 * touch listener. Only that listener reads or writes the press coordinates and the distance, and
 * it is the only place the callbacks are fired. When a listener is set, each gesture calls onPress
 * on DOWN, then onRelease followed by exactly one of onConfirm or onCancel.
 */
package com.alvefen.memowidget.firstscreen.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.sqrt
import unnamed.DebugLog
import unnamed.DimenRes
import unnamed.LayoutRes
import unnamed.ListV2ViewAttrs
import unnamed.ViewIds

class TouchBottomSwipeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var contentRootView: View

    private lateinit var imageViewCirleDownPulse: ImageView
    private lateinit var imageViewCirleMovePulse: ImageView
    private lateinit var imageViewControlButton: ImageView

    /**
     * Null until the first ACTION_DOWN, and MOVE events are ignored while either is null; they are
     * not cleared on UP.
     */
    private var mTouchDownX: Float? = null
    private var mTouchDownY: Float? = null
    /**
     * Distance of the latest MOVE from the press point. It is reset to 0 on DOWN, so a press
     * released with no MOVE counts as 0 and ends in onCancel unless the threshold is 0.
     */
    private var mDistance: Float = 0f

    /**
     * Optional; with no listener set, the safe calls skip every callback.
     */
    private var actionListener: ActionListener? = null

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        contentRootView = View.inflate(context, LayoutRes.touch_bottom_swipe_view, this)

        imageViewCirleDownPulse = contentRootView.findViewById(ViewIds.image_view_circle_down_pulse)
        imageViewCirleMovePulse = contentRootView.findViewById(ViewIds.image_view_circle_move_pulse)
        imageViewControlButton = contentRootView.findViewById(ViewIds.image_view_control_button)

        // The move pulse stays hidden until a touch starts
        imageViewCirleMovePulse.visibility = View.GONE

        // Apply the control button icon from the view attributes
        val typedArray = context.theme.obtainStyledAttributes(attrs, ListV2ViewAttrs.TouchBottomSwipeView, 0, 0)
        // If reading the drawable throws, the exception is printed and the button keeps its layout
        // image; recycle runs either way. A missing attribute yields a null drawable, which clears
        // the image.
        try {
            val icon = typedArray.getDrawable(ListV2ViewAttrs.TouchBottomSwipeView_controlIcon)
            imageViewControlButton.setImageDrawable(icon)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }

        // Swipe distance at which the action fires
        val movePulseMaxTriggered =
            context.resources.getDimension(DimenRes.swipe_action_circle_size) / 2f

        // The threshold is fixed at construction. For example, a 120 px circle size gives 60 px,
        // so the finger must have moved at least 60 px from the press point before lifting to
        // confirm.
        imageViewControlButton.setOnTouchListener(createTouchListener(movePulseMaxTriggered))
    }

    /**
     * Callbacks in firing order: onPress on DOWN; on UP or CANCEL, onRelease first, then onConfirm
     * only for an UP at or past the threshold, otherwise onCancel, so CANCEL always ends in
     * onCancel.
     */
    interface ActionListener {
        fun onRelease()  // action up
        fun onCancel()    // action up below the threshold
        fun onPress()    // action down
        fun onConfirm() // action up at or beyond the threshold
    }

    fun setActionListener(action: ActionListener) {
        this.actionListener = action
    }


    // creates a View.OnTouchListener to handle touch events for animations and actions.
    private fun createTouchListener(movePulseMaxTriggered: Float): View.OnTouchListener {
        // Set only on the control button, so event coordinates are relative to that button.
        return View.OnTouchListener { _: View?, event: MotionEvent? ->
            // A null event is not consumed
            if (event == null) return@OnTouchListener false

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Reset and prepare visuals
                    imageViewCirleMovePulse.visibility = View.VISIBLE

                    // Record starting point
                    mTouchDownX = event.x
                    mTouchDownY = event.y
                    mDistance = 0f

                    // Reset the down pulse, then grow it
                    imageViewCirleDownPulse.animate()
                        .scaleX(TouchBottomSwipeView.RELEASE_SCALE)
                        .scaleY(TouchBottomSwipeView.RELEASE_SCALE)
                        .setDuration(0)
                        .start()
                    imageViewCirleDownPulse.animate()
                        .scaleX(TouchBottomSwipeView.PRESS_SCALE)
                        .scaleY(TouchBottomSwipeView.PRESS_SCALE)
                        .setDuration(200)
                        .start()

                    actionListener?.onPress()
                    true // consume DOWN so subsequent MOVE/UP are delivered
                }

                MotionEvent.ACTION_MOVE -> {
                    // Skip until the DOWN coordinates are known
                    val downX = mTouchDownX
                    val downY = mTouchDownY
                    if (downX != null && downY != null) {
                        mDistance = distanceBetween(downX, downY, event.x, event.y)

                        // Map the distance to a scale factor, clamped between the release and press scales
                        val trigger = movePulseMaxTriggered / (TouchBottomSwipeView.PRESS_SCALE / 1f)
                        // trigger is the threshold divided by PRESS_SCALE, so the scale reaches
                        // PRESS_SCALE exactly at the threshold. With a 60 px threshold, trigger is
                        // 10: a 30 px drag gives 3, a 5 px drag gives 0.5 raised to 1, and 80 px
                        // gives 8 lowered to 6.
                        val ratio = clamp(
                            mDistance / trigger,
                            TouchBottomSwipeView.RELEASE_SCALE,
                            TouchBottomSwipeView.PRESS_SCALE
                        )

                        DebugLog.log(
                            "TAG",
                            ":::distance=" + mDistance + "scalePoint=" + ratio + "_actionFireThreshold" + movePulseMaxTriggered
                        )

                        imageViewCirleMovePulse.animate()
                            .scaleX(ratio)
                            .scaleY(ratio)
                            .setDuration(0)
                            .start()
                    }

                    // MOVE is not consumed
                    false
                }

                // CANCEL takes the same cleanup path as UP, so the pulses are reset even when the
                // gesture is taken away.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    imageViewCirleDownPulse.animate()
                        .scaleX(TouchBottomSwipeView.RELEASE_SCALE)
                        .scaleY(TouchBottomSwipeView.RELEASE_SCALE)
                        .setDuration(200)
                        .start()

                    imageViewCirleMovePulse.visibility = View.GONE

                    actionListener?.onRelease()
                    // Compares the distance from the last MOVE, not the UP position; CANCEL never
                    // confirms even past the threshold.
                    if (event.actionMasked == MotionEvent.ACTION_UP && mDistance >= movePulseMaxTriggered) {
                        actionListener?.onConfirm()
                    } else {
                        actionListener?.onCancel()
                    }
                    true // consume UP
                }

                else -> false
            }
        }
    }

    /**
     * Raises value to min, then lowers it to max; if min exceeds max the result is always max.
     */
    fun clamp(value: Float, min: Float, max: Float): Float {
        return Math.min(Math.max(value, min), max)
    }

    /**
     * Euclidean distance; argument order does not matter because both differences are squared. dx
     * is widened to Double in the sum, so the root is taken in Double.
     */
    private fun distanceBetween(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx: Float = x1 - x2
        val dy: Double = (y1 - y2).toDouble()
        return sqrt(dx * dx + dy * dy).toFloat()
    }

    /**
     * Scale bounds shared by both pulses: RELEASE_SCALE is the resting size and lower clamp,
     * PRESS_SCALE the pressed size and upper clamp.
     */
    companion object {
        val PRESS_SCALE: Float = 6f
        val RELEASE_SCALE: Float = 1f
    }
}
