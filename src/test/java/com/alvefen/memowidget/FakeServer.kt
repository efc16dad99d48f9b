package com.alvefen.memowidget

import android.net.Uri
import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress

/** Starts a test's own fake server at the address a server setting of the app names (e.g. app_server_url). */
fun MockWebServer.startAt(url: String) {
    val base = Uri.parse(url)
    start(InetAddress.getByName(base.host), base.port)
}
