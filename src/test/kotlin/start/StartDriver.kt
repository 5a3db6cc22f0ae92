// The app's start on this machine. Robolectric is the host: this driver starts the catalogue API
// stand-in (stubs/api-server) on a free local port, points the app at it, launches the real
// MainActivity, runs the steps listed in target/start/steps.txt (written by ./start.sh), and after
// each step prints the Compose semantics tree and saves a screenshot to target/start/step-N.png.
// When the app has handed the system new application locales, it puts them on the configuration and
// recreates the activity, as a device does. It does the host's part and no more.
// Not a test: surefire runs it only when named (-Dtest=StartDriver).
package start

import android.app.LocaleManager
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Canvas
import android.os.LocaleList
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import com.miui.xiaomi.themess.MainActivity
import com.miui.xiaomi.themess.ThemessApplication
import java.io.File
import java.util.Locale
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ThemessApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartDriver {
    /**
     * Started at construction, so the API URL property is set before MainActivity launches.
     */
    private val server = ApiServer(File("stubs/api-server/catalog.json")).start()
        .also { System.setProperty("themess.api.url", it.baseUrl) }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val out = File("target/start").apply { mkdirs() }
    /**
     * Starts empty, so the first non-empty set of application locales triggers a recreate.
     */
    private var appliedLocales = LocaleList.getEmptyLocaleList()

    @After
    fun stopServer() = server.stop()

    @Test
    fun run() {
        // A missing steps file gives no steps, so only the start screen is recorded. Blank lines
        // are skipped.
        val steps = File(out, "steps.txt").takeIf { it.isFile }?.readLines()?.filter { it.isNotBlank() }.orEmpty()
        // The host's device is online: its active network has internet access.
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network internet access; the app's connectivity check reads this
        // capability.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            settle(2000)
            show(scenario, 0, "start")
            steps.forEachIndexed { index, step ->
                val arg = step.substringAfter(':', "")
                when (step.substringBefore(':')) {
                    "tap" -> rule.onAllNodes(hasText(arg, substring = true))[0].performClick()
                    "desc" -> rule.onAllNodes(hasContentDescription(arg, substring = true))[0].performClick()
                    "node" -> rule.onNode(SemanticsMatcher("node #$arg") { it.id == arg.toInt() }).performClick()
                    "type" -> rule.onAllNodes(hasSetTextAction())[0].performTextInput(arg)
                    "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    "wait" -> settle(arg.toLongOrNull() ?: 1000)
                    else -> error("unknown step '$step': use tap:TEXT, desc:DESCRIPTION, node:ID, type:TEXT, back, wait:MS")
                }
                // Every step is followed by 500 ms of settling before the locale check and the
                // screenshot.
                settle(500)
                applyLocales(scenario)
                show(scenario, index + 1, step)
            }
        }
    }

    /** The host's part of a language change: the app's locales go on the configuration, the activity is recreated. */
    private fun applyLocales(scenario: ActivityScenario<MainActivity>) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val locales = context.getSystemService(LocaleManager::class.java)!!.applicationLocales
        // Unchanged locales skip the recreate, so the activity isn't rebuilt after every step.
        if (locales == appliedLocales) return
        appliedLocales = locales
        // An empty list gives null at index 0, which falls back to Locale.US.
        val locale = locales[0] ?: Locale.US
        // The leading "+" adds to the current qualifiers. For example, tr-TR gives "+tr-rTR", and
        // "tr" alone gives "+tr".
        RuntimeEnvironment.setQualifiers("+" + locale.language + locale.country.let { if (it.isEmpty()) "" else "-r$it" })
        scenario.recreate()
        settle(1500)
    }

    /** Lets work on real threads (network, disk) finish while the main looper keeps running. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Idles the main looper and Compose, then sleeps so that work on other threads can
            // progress.
            rule.waitForIdle()
            Thread.sleep(50)
        }
    }

    private fun show(scenario: ActivityScenario<MainActivity>, number: Int, step: String) {
        println("== step $number: $step")
        val roots = rule.onAllNodes(isRoot())
        // Dialogs and sheets are separate roots, so every root is printed.
        for (i in 0 until roots.fetchSemanticsNodes().size) println(roots[i].printToString(Int.MAX_VALUE))
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File(out, "step-$number.png")
            // PNG is lossless, so the quality value of 100 is ignored.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $png")
        }
    }
}
