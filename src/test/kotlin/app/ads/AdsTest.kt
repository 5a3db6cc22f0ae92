/*
 * Tests the ad layer under Robolectric: the pro gate, start-up after consent, the regional rule,
 * request caps and how cached interstitials are handed out. JUnit makes a new instance per test,
 * so the limiter field's counters reflect only the current test's requests. Most tests build an
 * AdMobAdManager directly around that limiter. The launch test instead starts MainActivity against
 * a local stub server and takes the ad manager from the Hilt entry point.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.LocaleList
import android.telephony.TelephonyManager
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import apiserver.ApiServer
import app.di.AdManagerEntryPoint
import app.billing.ProStatusStore
import app.crash.CrashReporter
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.miui.xiaomi.themess.MainActivity
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.io.IOException
import java.util.Locale
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * Robolectric instruments the app.ads classes as well, so they run under its shadowed clock and
 * looper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.ads"])
class AdsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val limiter = AdRequestLimiter()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun admob(store: ProStatusStore) =
        AdMobAdManager(context, store, ConsentManager(context), limiter, AdStageLogger(CrashReporter()))

    @Test
    fun proUsersGetNoAdRequest() {
        val store = ProStatusStore(context)
        val ads = RegionalAdManager(RegionResolver(context, OkHttpClient()), { admob(store) }, { error("AdMob region") })
        idle()
        ads.start()
        idle()
        // A free user's gate preloads a rewarded ad: one request counted.
        assertEquals(ConsentInfo.REQUIRE_REWARDED, ads.getConsentInfo())
        // A free user at start shows one rewarded request. The interstitial count is only recorded
        // here, to compare after switching to pro.
        assertEquals(1, limiter.counters[AdFormat.REWARDED]?.get())
        val interstitials = limiter.counters[AdFormat.INTERSTITIAL]?.get()

        runBlocking {
            store.dataStore.edit { it[ProStatusStore.proKey] = true }
            // Waits until isPro actually emits true, so the switch to pro has reached the store's
            // flow before the checks run.
            store.isPro.first { it }
        }
        idle()
        assertEquals(ConsentInfo.NONE, ads.getConsentInfo())
        assertFalse(ads.isLoaded())
        // Calling preload as a pro user must leave both the rewarded and interstitial counters
        // unchanged.
        ads.preload()
        assertEquals(1, limiter.counters[AdFormat.REWARDED]?.get())
        assertEquals(interstitials, limiter.counters[AdFormat.INTERSTITIAL]?.get())
        // The flag is set back to false so the stored pro status does not stay on.
        runBlocking { store.dataStore.edit { it[ProStatusStore.proKey] = false } }
    }

    @Test
    fun consentAtLaunchStartsTheSdkAndAnUnfilledInterstitialLetsTheActionGoOn() {
        val server = ApiServer(File("stubs/api-server/catalog.json")).start()
        // The property is cleared again in finally, together with stopping the server.
        System.setProperty("themess.api.url", server.baseUrl)
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                val ads = EntryPointAccessors.fromApplication(context, AdManagerEntryPoint::class.java).adManager()
                // The consent answer, the age signals (3 s at most), then the SDK's start.
                repeat(50) { if (!ads.isEnabled()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                // startupComplete is read from the AdMob delegate, so this expects the regional
                // manager to have picked AdMob. The polls above allow at most 5 seconds of looper
                // time.
                assertTrue((ads.delegate as AdMobAdManager).startupComplete)
                assertTrue(ads.isEnabled())

                var done = false
                scenario.onActivity { ads.showInterstitial(it) { done = true } }
                // Up to 40 steps of 250 ms give the interstitial attempt 10 seconds of looper time
                // to end and run the callback.
                repeat(40) { if (!done) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
                assertTrue(done)
            }
        } finally {
            server.stop()
            System.clearProperty("themess.api.url")
        }
    }

    @Test
    fun regionRulePicksYandexOrAdMob() {
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        fun yandex(network: String, locale: Locale): Boolean {
            telephony.setNetworkCountryIso(network)
            Locale.setDefault(locale)
            LocaleList.setDefault(LocaleList(locale))
            // Each call builds a fresh resolver after setting the network country and locale, and
            // expects regionFlag to already hold a Boolean.
            return RegionResolver(context, OkHttpClient()).regionFlag.value as Boolean
        }
        // The cases traced here give these results. A BY network gives true. An empty network with
        // the ir-IR locale gives true. A de network gives true with a ru locale and false with the
        // German one. A usa network with the US locale gives false.
        assertTrue(yandex("BY", Locale.US))
        assertTrue(yandex("", Locale("ir", "IR")))
        assertTrue(yandex("de", Locale("ru", "DE")))
        assertFalse(yandex("de", Locale.GERMANY))
        assertFalse(yandex("usa", Locale.US))

        // No country known: the IP lookup decides, and a stalled one gives up after 2.5 s.
        telephony.setNetworkCountryIso("")
        Locale.setDefault(Locale.ENGLISH)
        LocaleList.setDefault(LocaleList(Locale.ENGLISH))
        // The interceptor sleeps 10 s before failing, longer than the resolver is expected to
        // wait.
        val stalled = OkHttpClient.Builder().addInterceptor { Thread.sleep(10_000); throw IOException("stalled") }.build()
        val start = System.currentTimeMillis()
        assertFalse(RegionResolver(context, stalled).resolveRegion())
        // Finishing in under 5 seconds shows the lookup gave up on its own, well before the 10 s
        // sleep ended.
        assertTrue(System.currentTimeMillis() - start < 5_000)
    }

    @Test
    fun requestCapRefusesPastItsCountWithinItsWindow() {
        // Traced caps: 8 interstitials and 40 rewarded requests are accepted, and the next of each
        // is refused. At least 100 banner requests are accepted.
        repeat(8) { assertTrue(limiter.tryIncrement(AdFormat.INTERSTITIAL)) }
        assertFalse(limiter.tryIncrement(AdFormat.INTERSTITIAL))
        repeat(40) { assertTrue(limiter.tryIncrement(AdFormat.REWARDED)) }
        assertFalse(limiter.tryIncrement(AdFormat.REWARDED))
        repeat(100) { assertTrue(limiter.tryIncrement(AdFormat.BANNER)) }

        val t = 1_000_000L
        // Attempts 1 s and 30 s after the accepted one are refused, and one at 61 s is accepted
        // again.
        assertTrue(limiter.tryRecordAttempt(t))
        assertFalse(limiter.tryRecordAttempt(t + 1_000))
        assertFalse(limiter.tryRecordAttempt(t + 30_000))
        assertTrue(limiter.tryRecordAttempt(t + 61_000))

        // A new session after a long background stay lifts the caps.
        limiter.resetRequestStateAfterBackground()
        assertTrue(limiter.tryIncrement(AdFormat.INTERSTITIAL))
    }

    @Test
    fun expiredAdIsNotShown() {
        val manager = admob(ProStatusStore(context))
        idle()
        // This stub ad's show does nothing, so the test only observes what the manager returns.
        val ad = object : InterstitialAd() {
            override var fullScreenContentCallback: FullScreenContentCallback? = null
            override fun show(activity: Activity) {}
        }
        manager.cachedInterstitial = ExpiringValue(ad)
        // 49 minutes after caching, takeInterstitial still returns the same ad. After 51 minutes
        // in all, it returns null and the cached slot is empty.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(49))
        assertSame(ad, manager.takeInterstitial())
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        assertNull(manager.takeInterstitial())
        assertNull(manager.cachedInterstitial)
    }

    @Test
    fun anActivityDestroyedBeforeItResumesSkipsTheAd() {
        val manager = admob(ProStatusStore(context))
        idle()
        manager.cachedInterstitial = ExpiringValue(object : InterstitialAd() {
            override var fullScreenContentCallback: FullScreenContentCallback? = null
            override fun show(activity: Activity) {}
        })
        // The activity is created and started but never resumed before it is stopped and
        // destroyed.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().start()
        var done = false
        manager.showInterstitial(activity.get(), false) { done = true }
        idle()
        activity.stop().destroy()
        idle()
        // The completion callback must still run once the activity is gone, so the waiting action
        // can go on.
        assertTrue(done)
    }
}
