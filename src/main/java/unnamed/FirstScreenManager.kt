package unnamed

/** The lock-screen switch under the name the settings screen uses; see AppConfig (the DI graph provides one). */
typealias FirstScreenManager = AppConfig
