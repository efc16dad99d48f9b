package unnamed

/** What the in-app message feed is asked for: the user's kind ("0" premium, "1" free), place and trigger. */
object InAppMessageQuery {
    data class Request(val userType: String, val location: String?, val trigger: String)
}
