// The status bar height, for screens that draw under it.
package unnamed
object StatusBarUtils { @JvmStatic fun getHeight(c: android.content.Context) = c.resources.getIdentifier("status_bar_height", "dimen", "android").let { if (it > 0) c.resources.getDimensionPixelSize(it) else 0 } }
