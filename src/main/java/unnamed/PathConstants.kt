package unnamed

import android.content.Context

/** Where downloaded lock-screen backgrounds are kept: the app's files directory. */
object PathConstants {
    @JvmStatic
    fun getBackgroundDir(context: Context): String = context.filesDir.absolutePath
}
