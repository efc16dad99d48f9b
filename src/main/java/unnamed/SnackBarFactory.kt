/*
 * Builds a custom Snackbar pinned to the top of its parent from a SnackbarMessage. The constructor
 * binds message, icon and action into an inflated layout, then creates an indefinite Snackbar on
 * the anchor view, swaps its content for that layout and slides it down from above the screen. A
 * timer, an upward swipe and the action button all close it through dismiss. show must be called
 * after construction; with no anchor view it runs its callback at once.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnackBarFactory(
    private val config: SnackbarMessage
) {
    private val context: Context = config.context
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * System display height in pixels, used as the off-screen offset for both slide animations.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    private val binding: SnackBarBinding =
        DataBindingUtil.inflate(layoutInflater, LayoutRes.snack_bar, null, false)

    /**
     * These two are assigned only when the message has an anchor view; without one, setupSnackBar
     * returns early and they stay uninitialized.
     */
    private lateinit var snackBar: Snackbar
    private lateinit var snackBarLayout: Snackbar.SnackbarLayout

    init {
        // bindContent runs first so padding and visible views are already set when setupSnackBar
        // inserts binding.root into the Snackbar.
        bindContent()
        setupSnackBar()
    }

    // Tính toán thời gian hiển thị dựa trên độ dài nội dung
    private fun calculateDuration(): Int {
        val messagePaint = Paint().apply {
            textSize = binding.messageView.textSize
            typeface = binding.messageView.typeface
        }

        val screenWidth = context.resources.displayMetrics.widthPixels
        // Tính toán chiều rộng khả dụng cho text
        var availableWidth = screenWidth - 32.dpToPx(context)

        // Trừ đi chiều rộng icon nếu có
        config.icon?.let {
            availableWidth -= 44.dpToPx(context)
        }

        val actionText = config.actionText
        // This 16 dp is subtracted whether or not there is an action; an action also takes 12 dp
        // plus its measured text width.
        availableWidth -= 16.dpToPx(context)

        // Trừ đi chiều rộng nút nếu có
        if (actionText != null) {
            val actionPaint = Paint().apply {
                textSize = binding.actionButton.textSize
            }

            availableWidth -= (12.dpToPx(context) + actionPaint.measureText(actionText)).toInt()
        }

        val messageText = config.message
        val messageWidth = messagePaint.measureText(messageText).toInt()

        // Integer division counts how many whole available widths the message fills, e.g. with 900
        // px available, 800 px gives 0 and 3000 ms, 1500 px gives 1 and 5000 ms, and 1800 px or
        // more gives 7000 ms.
        val sps = messageWidth / availableWidth

        return when (sps) {
            0 -> 3000
            1 -> 5000
            else -> 7000
        }
    }

    private fun bindContent() {
        // Bind message
        binding.messageView.apply {
            text = config.message
            maxLines = 3
        }

        // Bind icon if provided
        config.icon?.let { iconUrl ->
            binding.iconView.apply {
                setVisible(true)
                if (config.disableIconTint) {
                    imageTintList = null
                }
            }
            Glide.with(context)
                .load(iconUrl)
                .into(binding.iconView)
        }

        // Bind action only if it exists
        config.actionText?.takeIf { it.isNotEmpty() }?.let { actionText ->
            binding.contentLayout.setPadding(
                16.dpToPxFloat(context).toInt(),
                8.dpToPxFloat(context).toInt(),
                8.dpToPxFloat(context).toInt(),
                8.dpToPxFloat(context).toInt()
            )

            binding.actionButton.apply {
                setVisible(true)
                text = actionText
            }
        } ?: run {
            // Reached when the action text is null or empty; the padding is 16 dp at top and
            // bottom instead of 8 dp.
            binding.contentLayout.setPadding(
                16.dpToPxFloat(context).toInt(),
                16.dpToPxFloat(context).toInt(),
                8.dpToPxFloat(context).toInt(),
                16.dpToPxFloat(context).toInt()
            )
        }
    }

    private fun setupSnackBar() {
        val anchorView = config.anchorView ?: return
        // LENGTH_INDEFINITE stops the Snackbar from closing on its own timer, so only the
        // coroutine below, a swipe or the action ends it.
        snackBar = Snackbar.make(anchorView, "", Snackbar.LENGTH_INDEFINITE)
        snackBarLayout = snackBar.view as Snackbar.SnackbarLayout

        // Set layout parameters based on parent layout type
        when (snackBarLayout.layoutParams) {
            is FrameLayout.LayoutParams -> {
                (snackBarLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    // All three parent types get top gravity and full width; other layout param
                    // types keep the Snackbar defaults.
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                }
            }

            is CoordinatorLayout.LayoutParams -> {
                (snackBarLayout.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    width = CoordinatorLayout.LayoutParams.MATCH_PARENT
                }
            }

            is LinearLayout.LayoutParams -> {
                (snackBarLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
        }

        // Starts the content one screen height above its place and slides it to 0 over 600 ms;
        // this runs at construction, before show.
        val animator = ObjectAnimator.ofFloat(binding.root, "translationY", -screenHeight.toFloat(), 0f)
        animator.duration = 600
        animator.start()

        // Setup touch listener
        binding.root.setOnTouchListener(object : SwipeTouchListener(snackBarLayout.context) {
            override fun onSwipeUp() {
                dismiss()
            }

            override fun onSwipeDown() {}
            override fun onSwipeLeft() {}
            override fun onSwipeRight() {}
        })

        // Setup action callback
        binding.actionButton.setOnClickListener {
            // The bar is dismissed before onAction receives the Snackbar.
            dismiss()
            val action = config.onAction
            action(snackBar)
        }

        // The delay counts from construction, not from show, so any time before show shortens how
        // long the bar stays visible.
        CoroutineScope(Dispatchers.Main).launch {
            delay(calculateDuration().toLong())
            dismiss()
        }

        // Configure layout
        snackBarLayout.apply {
            // Removes the Snackbar's own views so only the inflated layout appears; the 16 top
            // padding is in raw pixels.
            removeAllViews()
            setPadding(0, 16, 0, 0)
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            addView(binding.root, 0)
        }
    }

    fun show(callback: () -> Unit) {
        // Without an anchor view no Snackbar exists, so the callback runs immediately instead of
        // waiting for a dismissal.
        config.anchorView ?: return callback()
        snackBar.show()
        // Registered after show; SnackBarDismissCallback calls it on any later dismissal.
        snackBar.addCallback(SnackBarDismissCallback(callback))
    }

    fun dismiss() {
        // The slide-up is started but not awaited, so snackBar.dismiss runs at the same time as
        // the animation.
        val animator = ObjectAnimator.ofFloat(binding.root, "translationY", 0f, -screenHeight.toFloat())
        animator.duration = 600
        animator.start()
        snackBar.dismiss()
    }

    companion object {
        fun create(config: SnackbarMessage) = SnackBarFactory(config)
    }

}
