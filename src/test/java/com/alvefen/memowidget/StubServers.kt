package com.alvefen.memowidget

import java.io.File
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * Starts a server stand-in of `stubs/servers/` (a single-file Java program, not part of the app) as a
 * process of its own, and waits until it answers on its ports. It is stopped when this JVM ends.
 * The start program starts them all; a test may start the one it needs.
 */
object StubServers {
    private val started = mutableMapOf<String, Process>()

    @Synchronized
    fun start(program: String, vararg ports: Int) {
        if (started[program]?.isAlive == true) return
        val base = File(System.getProperty("robolectric-tests.base-dir") ?: ".")
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, File(base, "stubs/servers/$program").path)
            .directory(base).redirectErrorStream(true)
            .redirectOutput(File(base, "target/${program.substringBefore('.')}.log")).start()
        started[program] = process
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        for (port in ports) {
            while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
                check(process.isAlive) { "stubs/servers/$program ended: see target/${program.substringBefore('.')}.log" }
                check(System.nanoTime() < deadline) { "stubs/servers/$program does not answer on $port" }
                Thread.sleep(100)
            }
        }
    }
}
