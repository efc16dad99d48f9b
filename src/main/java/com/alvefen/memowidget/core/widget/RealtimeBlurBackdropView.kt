/*
 * Shows a downscaled copy of another view's pixels across this view's area and refreshes it before
 * each draw pass while attached. captureBlur draws the target into a small bitmap, offset by the
 * two views' window positions. onDraw then stretches that bitmap with filtering, which softens it.
 * The skipNextDraw flag skips one capture, on the pass caused by the capture's own invalidate.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

class RealtimeBlurBackdropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var target: View? = null
    private var snapshot: Bitmap? = null
    private var snapshotCanvas: Canvas? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val bounds = Rect()
    private val targetLocation = IntArray(2)
    private val viewLocation = IntArray(2)
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (skipNextDraw) {
            skipNextDraw = false
        } else {
            captureBlur()
        }
        true
    }

    private var skipNextDraw = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = snapshot ?: return
        bounds.set(0, 0, width, height)
        canvas.drawBitmap(bitmap, null, bounds, paint)
    }

    private fun captureBlur() {
        val currentTarget = target ?: return
        // Capture runs only on Android 12 (API 31) and newer, and only while the view is shown and
        // has a non-zero size.
        if (!isShown || width <= 0 || height <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        // A 400 by 200 px view gives a 60 by 30 bitmap; a 5 px side gives 0.75, which truncates to
        // 0 and is raised to 1.
        val targetWidth = (width * downsampleFactor).toInt().coerceAtLeast(1)
        val targetHeight = (height * downsampleFactor).toInt().coerceAtLeast(1)
        var bitmap = snapshot
        if (bitmap == null || bitmap.width != targetWidth || bitmap.height != targetHeight) {
            bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            snapshot = bitmap
            snapshotCanvas = Canvas(bitmap)
        }

        val canvas = snapshotCanvas ?: return
        currentTarget.getLocationInWindow(targetLocation)
        getLocationInWindow(viewLocation)

        bitmap.eraseColor(Color.TRANSPARENT)
        canvas.save()
        // The translation is applied before the scale, so offsets stay in full-size pixels. For
        // example, with the target at window x 0 and this view at x 100, the target shifts left by
        // 100.
        canvas.scale(downsampleFactor, downsampleFactor)
        canvas.translate(
            (targetLocation[0] - viewLocation[0]).toFloat(),
            (targetLocation[1] - viewLocation[1]).toFloat(),
        )
        currentTarget.draw(canvas)
        canvas.restore()
        skipNextDraw = true
        invalidate()
    }

    companion object {
        private const val downsampleFactor = 0.15f
    }
}
