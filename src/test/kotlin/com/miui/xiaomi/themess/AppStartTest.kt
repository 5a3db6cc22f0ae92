/*
 * Launches the real `MainActivity` twice under Robolectric and polls the Compose tree in real
 * time. The first launch walks from the welcome screen through the paywall to home. The second
 * must reach home without showing the welcome again, which proves the welcome-completed flag
 * persisted. The flag is cleared at the end so later tests see a first start again.
 */
package com.miui.xiaomi.themess

import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.theme.cache.WelcomePreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import testing.Catalogue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's start through the real MainActivity, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ThemessApplication::class, qualifiers = "w411dp-h891dp")
class AppStartTest {
    /**
     * Created before any launch and closed in `tearDown`, so the activities in this test run
     * against this fixture.
     */
    private val catalogue = Catalogue()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = catalogue.close()

    /** Start-up work runs on real threads, so the screen is polled in real time. */
    private fun waitFor(text: String) {
        // Gives each screen up to 60 seconds to show up; otherwise `check` fails, naming the text
        // that never appeared.
        val end = System.currentTimeMillis() + 60_000
        // Matches text or content description, because some targets, such as the paywall's close
        // button, are found only by their description.
        while (rule.onAllNodes(hasText(text) or hasContentDescription(text)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "'$text' never showed" }
            Thread.sleep(100)
        }
    }

    @Test
    fun firstStartShowsWelcomeThenPaywallThenHomeAndASecondStartSkipsTheWelcome() {
        val continueText = context.getString(R.string.welcome_continue)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(continueText)
            rule.onAllNodes(hasText(continueText))[0].performClick()
            waitFor(context.getString(R.string.paywall_close))
            rule.onAllNodes(hasContentDescription(context.getString(R.string.paywall_close)))[0].performClick()
            // Home counts as reached only when both the featured section and the categories tab
            // are on screen.
            waitFor(context.getString(R.string.featured_themes))
            waitFor(context.getString(R.string.nav_categories))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(context.getString(R.string.nav_categories))
            // On the second start, the continue button must be absent once home is showing.
            check(rule.onAllNodes(hasText(continueText)).fetchSemanticsNodes().isEmpty())
        }
        // The welcome flag outlives this test in the process's DataStore; clearing it restores a
        // first start for tests that run later.
        runBlocking { WelcomePreferences(context).dataStore.edit { it.clear() } }
    }
}
