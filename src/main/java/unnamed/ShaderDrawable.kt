/*
 * Renders one drawable into a bitmap at its intrinsic size and paints any bounds with that bitmap
 * through a BitmapShader, so the tile repeats or mirrors on both axes by the tile mode. Alpha and
 * color filter go to the one paint and so apply to the whole fill.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Fills its bounds by repeating (or mirroring, by the tile mode) one drawable at its own size, as
 * behind the widget preview.
 */
class ShaderDrawable(tile: Drawable, tileMode: Shader.TileMode) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // such a drawable becomes a 1x1 tile.
        val width = tile.intrinsicWidth.coerceAtLeast(1)
        val height = tile.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        tile.setBounds(0, 0, width, height)
        // The tile is drawn only here, so later changes to the tile drawable do not reach the
        // fill.
        tile.draw(Canvas(bitmap))
        paint.shader = BitmapShader(bitmap, tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
