package unnamed
object StringUtils2 { @JvmStatic fun equals(a: String?, b: String?, x: Boolean) = a.equals(b, x); @JvmStatic fun equalsIgnoreCase(a: String?, b: String?, x: Boolean) = a.equals(b, true) }
fun dummyX() {}
