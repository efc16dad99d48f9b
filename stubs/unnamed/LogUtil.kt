package unnamed
object LogUtil { @JvmStatic fun debug(t: String, m: String) {}; @JvmStatic fun info(t: String, m: String) {} }
