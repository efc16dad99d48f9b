// TEMPORARY until the shared helpers land
package unnamed
object StatusBarUtils { @JvmStatic fun getHeight(c: android.content.Context) = c.resources.getIdentifier("status_bar_height", "dimen", "android").let { if (it > 0) c.resources.getDimensionPixelSize(it) else 0 } }
