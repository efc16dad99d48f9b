package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Loads remote pictures (notice photos, in-app message images) into image views through Glide.
 */
object ImageLoader {

    /**
     * Loads url into imageView with the given options; a crossFadeMillis above 0 fades the picture
     * in. onResult hears true once the picture is shown, false when it could not be loaded
     * (a blank url counts as a failure).
     */
    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView,
        url: String?,
        options: RequestOptions? = null,
        crossFadeMillis: Int = 0,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        if (url.isNullOrBlank()) {
            clear(imageView)
            onResult?.invoke(false)
            return
        }
        var request = Glide.with(imageView).load(url)
        if (options != null) request = request.apply(options)
        if (crossFadeMillis > 0) request = request.transition(DrawableTransitionOptions.withCrossFade(crossFadeMillis))
        if (onResult != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    onResult(false)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    onResult(true)
                    return false
                }
            })
        }
        request.into(imageView)
    }

    /** Cancels the view's pending load and empties it. */
    @JvmStatic
    fun clear(imageView: ImageView) {
        Glide.with(imageView.context.applicationContext).clear(imageView)
    }
}
