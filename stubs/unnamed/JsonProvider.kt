package unnamed
object JsonProvider { private val g = com.google.gson.Gson(); @JvmStatic fun gson() = g; @JvmStatic fun getGson() = g }
