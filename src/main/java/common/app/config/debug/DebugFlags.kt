package common.app.config.debug

import unnamed.BuildConfig

/** Debug switches that are on only in a development build (BuildConfig.BUILD_TYPE other than 0). */
object DebugFlags {
    fun isWebDebuggingEnabled(): Boolean = BuildConfig.BUILD_TYPE != 0

    fun isLogEnabled(): Boolean = BuildConfig.BUILD_TYPE != 0
}
