package unnamed

import java.nio.charset.Charset

/** The charset of the widget settings a launcher exports and imports (Buzz config data). */
object TextEncodings {
    val charset: Charset = Charsets.UTF_8
}
