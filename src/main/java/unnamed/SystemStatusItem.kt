package unnamed

/**
 * The device's connection state at the moment a support mail is written: the transports in use,
 * whether the internet and the document store answer, and how far the device clock is from the
 * server's. An empty item (nothing known) is used when the lookup fails or takes too long.
 */
class SystemStatusItem {
    var cellular: Boolean = false
    var wifi: Boolean = false
    var vpn: Boolean = false
    var internetCapability: Boolean = false
    var internetReachable: Boolean = false
    var firestoreReachable: Boolean = false
    /** Minutes between the device clock and the server time; null when unknown. */
    var serverTimeDiffMinutes: Long? = null

    /** The lines added to a support mail. */
    fun describe(): String =
        "cellular=$cellular\n" +
            "wifi=$wifi\n" +
            "vpn=$vpn\n" +
            "internetCapability=$internetCapability\n" +
            "internetReachable=$internetReachable\n" +
            "firestoreReachable=$firestoreReachable\n" +
            "serverTimeDiffMinutes=" + (serverTimeDiffMinutes?.toString() ?: "unknown")
}
