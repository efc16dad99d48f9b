package unnamed

import android.app.Activity
import android.content.Intent

/** Starts the picture chooser whose picked and cropped image comes back to the calling screen. */
object PhotoPicker {
    /**
     * Opens the background chooser for contentType; the picture is stored under storeFileName and
     * returns to activity's onActivityResult under MemoLayoutConfig.REQUEST_BACKGROUND_IMAGE.
     * The chooser is named by class name, as the other openers of image screens do.
     */
    @JvmStatic
    fun request(activity: Activity, contentType: String, storeFileName: String, isBackgroundImageAvailable: Boolean, from: String) {
        val intent = Intent()
        intent.setClassName(activity, "com.alvefen.memowidget.core.activities.BackgroundImageChooseActivity")
        intent.putExtra("show_content_type", contentType)
        intent.putExtra("storeFileName", storeFileName)
        intent.putExtra("is_background_image_available", isBackgroundImageAvailable)
        intent.putExtra("from", from)
        activity.startActivityForResult(intent, MemoLayoutConfig.REQUEST_BACKGROUND_IMAGE)
    }
}
