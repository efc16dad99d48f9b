/*
 * Draws a capsule-shaped container whose children are clipped to a rounded background. On Android
 * 12 (S) and newer, a blur view and a tint view are stretched behind those children. The
 * constructor reads corner radius, fallback colour and tint alpha from attributes, and onMeasure
 * and onLayout force both backdrop views to the container's full size. Below S the backdrop views
 * are hidden and the solid background is made almost opaque.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.alvefen.memowidget.R

class BlurCapsuleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val blurView = RealtimeBlurBackdropView(context)
    private val tintView = View(context)
    private val capsuleBackground = GradientDrawable()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BlurCapsuleLayout)
        // The default is 100dp converted with screen density, for example 300px at density 3.0.
        val cornerRadius = a.getDimension(
            R.styleable.BlurCapsuleLayout_capsuleCornerRadius,
            100f * context.resources.displayMetrics.density // 기본값: 100dp를 px로 변환
        )
        val fallbackColor = a.getColor(
            R.styleable.BlurCapsuleLayout_fallbackTintColor,
            ContextCompat.getColor(context, R.color.surface_base)
        )
        val tintAlpha = a.getFloat(R.styleable.BlurCapsuleLayout_tintAlpha, 0.6f)
        a.recycle()

        // Capsule 모양 배경 설정
        capsuleBackground.shape = GradientDrawable.RECTANGLE
        capsuleBackground.cornerRadius = cornerRadius
        capsuleBackground.setColor(fallbackColor)
        background = capsuleBackground

        // Outline 인식 Clipping으로 Capsule 모양 적용
        outlineProvider = ViewOutlineProvider.BACKGROUND
        // Clipping to the background outline keeps the blur view, the tint view and any children
        // inside the rounded corners.
        clipToOutline = true

        // padding 영역 클리핑 비활성화
        clipToPadding = false

        // tintView 설정
        tintView.setBackgroundColor(fallbackColor)
        tintView.alpha = tintAlpha

        // 자식 뷰 추가 (크기는 onMeasure/onLayout에서 부모와 일치시킴)
        addView(blurView, 0, LayoutParams(0, 0))
        addView(tintView, 1, LayoutParams(0, 0))

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // VERSION_CODES.S 미만은 실시간 블러 미사용
            blurView.visibility = View.GONE
            tintView.visibility = View.GONE
            // An alpha of 248 out of 255 leaves the fallback colour nearly opaque.
            capsuleBackground.alpha = 248
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // blurView와 tintView가 부모 FrameLayout의 크기와 정확히 일치하도록 설정
        blurView.layout(0, 0, width, height)
        tintView.layout(0, 0, width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so that measuredWidth and measuredHeight hold the container's size
        // before the backdrop views are remeasured to it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 자식 뷰들의 크기도 부모와 일치하도록 설정
        val widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        blurView.measure(widthSpec, heightSpec)
        tintView.measure(widthSpec, heightSpec)
    }

    companion object
}
