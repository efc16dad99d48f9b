package com.alvefen.memowidget

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.content.ContextWrapper
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=StartUnderRobolectric`): starts the app under
 * Robolectric as Android does on a phone. Robolectric creates the Application the manifest names
 * (MemoWidgetApplication, with its DI graph) and starts it; then the launcher's intent for the
 * package opens the launcher activity. Before the app boots, it starts the server stand-ins of
 * stubs/servers that the app's settings point at. It prints the text of the screen that shows and saves a
 * picture of it as target/start-screen.png.
 *
 * Its name ends in neither Test nor Tests, so `mvn test` runs it only when asked for.
 */
@RunWith(AppStartTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class StartUnderRobolectric {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() {
            StubServers.start("AppServer.java", 8080, 8091)
            StubServers.start("WeatherServer.java", 8089, 8090)
            StubServers.start("DriveServer.java", 8092)
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val launch = LauncherStart.launchIntent(app)
        println("Launcher intent: ${launch.component?.className} ${launch.action} ${launch.categories}")

        val top = LauncherStart.start(app)
        println("Screen: ${top.javaClass.name}")
        println("---- visible text ----")
        LauncherStart.visibleTexts(top.window.decorView).forEach { println(it) }
        // Only a dialog over this screen: one an activity beneath it shows stays hidden behind it.
        val over = LauncherStart.shownDialog()?.takeIf { d -> generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === top } }
        over?.window?.decorView?.let { dialog ->
            println("---- dialog ----")
            LauncherStart.visibleTexts(dialog).forEach { println(it) }
        }
        println("----------------------")
        val picture = LauncherStart.screenshot(top, File("target/start-screen.png"))
        println("Screenshot: ${picture.absolutePath}")
        LauncherStart.finish()
    }
}
