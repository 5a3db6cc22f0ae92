/*
 * Drives Yandex Mobile Ads: it starts the SDK once, preloads interstitial, rewarded and native ads
 * into timestamped single-slot caches, and shows them on request. A load passes the session
 * limiter and sets a loading flag. The inner load listeners clear that flag, fill the cache or, on
 * failure, hand a reload to the format's RetryScheduler. Callers that need an ad now poll the
 * cache in short delays until a timeout, and take-style reads empty the slot. Loads need the SDK
 * callback, start() and a non-pro user; turning pro clears caches and queued retries.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.billing.ProStatusStore
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [AdController] backed by the Yandex Mobile Ads SDK (com.yandex.mobile.ads).
 */
class YandexAdManager(
    context: Context,
    proStatusStore: ProStatusStore,
    val sessionTracker: AdRequestLimiter,
    val funnel: AdStageLogger,
) : AdController {

    val appContext = context
    val proStatusStore = proStatusStore

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Main.immediate
     * skips re-dispatch when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // ---- retry limiters ----
    internal val interstitialLimiter: RetryScheduler
    internal val rewardedLimiter: RetryScheduler
    internal val nativeLimiter: RetryScheduler

    // ---- state ----
    @Volatile var enabled = true
    /**
     * sdkInitialized is set only by the initialize callback; sdkInitStarted stops a second
     * initialize call while that callback is pending.
     */
    @Volatile private var sdkInitialized = false
    @Volatile private var sdkInitStarted = false
    /**
     * Read only by canPreload, so it gates background loads; urgent loads check isAdsReady and
     * ignore it.
     */
    @Volatile internal var adsAllowed = true
    /**
     * Set by start(); isAdsReady is false until then.
     */
    @Volatile private var started = false
    /**
     * Records a preload() that was refused so start() can replay it.
     */
    @Volatile private var pendingResume = false

    // ---- staged caches ----
    @Volatile private var interstitialCache: TimedValue? = null
    /**
     * Loading flags block duplicate requests while one is in flight; the load listeners clear
     * them.
     */
    @Volatile private var interstitialLoading = false
    @Volatile var rewardedCache: TimedValue? = null
    @Volatile var rewardedLoading = false
    /**
     * An AtomicReference so takeCachedNative can read and clear the slot in one getAndSet.
     */
    val nativeCache = AtomicReference<TimedValue?>(null)
    @Volatile var nativeLoading = false

    // ---- ad instances ----
    var appOpenAd: AppOpenAd? = null
    @Volatile var appOpenLoadedAt = 0L

    // ---- loaders ----
    private val interstitialLoader by lazy {
        InterstitialAdLoader(appContext).apply { setAdLoadListener(interstitialListener) }
    }
    private val rewardedLoader by lazy {
        RewardedAdLoader(appContext).apply { setAdLoadListener(rewardedListener) }
    }
    private val nativeLoader by lazy {
        NativeAdLoader(appContext).apply { setNativeAdLoadListener(nativeListener) }
    }
    private val appOpenLoader by lazy { AppOpenAdLoader(appContext) }

    init {
        val mainHandler = Handler(Looper.getMainLooper())
        // Interstitial and rewarded retries wait 15 s after a failed load; native uses 8 s because
        // awaitNativeAd polls for it while the caller waits.
        interstitialLimiter = RetryScheduler(mainHandler, 15_000L)
        rewardedLimiter = RetryScheduler(mainHandler, 15_000L)
        nativeLimiter = RetryScheduler(mainHandler, 8_000L)
        // Follow the pro status; pro users get no ads and lose any cached ones.
        scope.launch {
            proStatusStore.isPro.collect { isPro ->
                enabled = !isPro
                if (isPro) discardCache("pro-or-disabled")
            }
        }
        // SDK initialization is posted to the main looper instead of running inside the
        // constructor.
        mainHandler.post { ensureSdkInitialized() }
        // LifecycleDispatcher is registered on the process lifecycle with this manager.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleDispatcher(this, 2))
    }

    // ---- load listeners ----
    val interstitialListener = InterstitialLoadListener()
    val nativeListener = NativeLoadListener()
    val rewardedListener = RewardedLoadListener()

    /**
     * Does not report whether an ad is cached. It returns whether the session tracker accepted an
     * attempt now, and on acceptance also starts a background interstitial load.
     */
    override fun isLoaded(): Boolean {
        if (!enabled) return false
        val reserved = sessionTracker.tryRecordAttempt(System.currentTimeMillis())
        if (reserved) {
            ensureSdkInitialized()
            loadInterstitial(urgent = false)
        }
        return reserved
    }

    // Waits up to timeoutMs for a native ad, requesting one when none is cached or loading.
    override suspend fun awaitNativeAd(timeoutMs: Long): AdViewProvider? {
        // Each wait starts with a fresh native retry budget.
        nativeLimiter.reset()
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            ensureSdkInitialized()
            if (canPreload()) {
                takeCachedNative()?.let { return YandexNativeAdViewBinder(it) }
                if (!nativeLoading) {
                    // After two failed retries with nothing loading, it gives up before the
                    // deadline.
                    if (nativeLimiter.retryCount >= 2) return null
                    // A queued retry means keep waiting. A request refused by the session tracker
                    // ends the wait with null.
                    if (nativeLimiter.pendingCallback == null && !requestNativeAd()) return null
                }
            }
            // Polls every 300 ms; for example, a 2000 ms timeout allows about 7 passes. When loads
            // are not allowed it just keeps waiting.
            delay(300)
        }
        // A final take catches an ad that arrived during the last delay.
        return takeCachedNative()?.let { YandexNativeAdViewBinder(it) }
    }

    override fun onNativeAdDestroyed(provider: AdViewProvider) {
        funnel.logStage(AdFormat.NATIVE, AdEvent.DESTROYED)
    }

    // ---- banners ----

    override fun createBanner(context: Context, adUnitId: String, widthDp: Int): AdContainer {
        // The sticky size is fitted to widthDp.
        val adSize = BannerAdSize.stickySize(context, widthDp)
        return buildBanner(context, adUnitId, adSize)
    }

    override fun isEnabled(): Boolean = isAdsReady()

    override fun createNativeAd(context: Context, adUnitId: String): AdContainer {
        // The native slot here is served by a fixed 300x250 banner, not by the NativeAdLoader ads.
        return buildBanner(context, adUnitId, BannerAdSize.fixedSize(context, 300, 250))
    }

    // Called once ad startup is complete; starts the Yandex SDK.
    override fun onConsentResolved(canRequestAds: Boolean) {
        if (!enabled) return
        ensureSdkInitialized()
    }

    /**
     * Setting started must come before the replay, or preload() would defer again for that reason
     * alone.
     */
    override fun start() {
        started = true
        ensureSdkInitialized()
        // A preload() that arrived before the SDK was ready is replayed here; it still defers again
        // if initialization has not completed by now.
        if (pendingResume) { pendingResume = false; preload() }
    }

    /**
     * When loads are not allowed yet, it sets pendingResume for start() to replay. Otherwise the
     * rewarded load is attempted each time and the interstitial only when the tracker allows an
     * attempt.
     */
    override fun preload() {
        if (!canPreload()) {
            ensureSdkInitialized()
            pendingResume = true
            return
        }
        loadRewarded(urgent = false)
        if (sessionTracker.canAttempt()) loadInterstitial(urgent = false)
    }

    // Nothing to do for Yandex banners.
    override fun detachBanner(container: AdContainer) {
    }

    /**
     * Takes a cached interstitial, or starts an urgent load and polls every 250 ms until timeoutMs
     * passes. The loop continues only while a load is in flight or an ad is cached, so a refused
     * request ends after one 250 ms wait. A 3000 ms timeout allows about 12 polls.
     */
    suspend fun loadInterstitialAd(timeoutMs: Long): InterstitialAd? {
        // Check the staged cache first.
        takeCachedInterstitial()?.let { return it }

        // Reset the per-load retry counter, then trigger a fresh load.
        interstitialLimiter.reset()
        loadInterstitial(urgent = true)
        val deadline = System.currentTimeMillis() + timeoutMs
        // A timeoutMs of zero or less skips waiting and goes straight to the final take.
        if (System.currentTimeMillis() < deadline) {
            delay(250)
            while ((interstitialLoading || interstitialCache != null)) {
                takeCachedInterstitial()?.let { return it }
                if (System.currentTimeMillis() >= deadline) break
                delay(250)
            }
        }
        return takeCachedInterstitial()
    }

    /**
     * Same take, load and poll sequence as loadInterstitialAd, applied to the rewarded cache.
     */
    suspend fun loadRewardedAd(timeoutMs: Long): RewardedAd? {
        takeCachedRewarded()?.let { return it }
        rewardedLimiter.reset()
        loadRewarded(urgent = true)
        val deadline = System.currentTimeMillis() + timeoutMs
        if (System.currentTimeMillis() < deadline) {
            delay(250)
            while ((rewardedLoading || rewardedCache != null)) {
                takeCachedRewarded()?.let { return it }
                if (System.currentTimeMillis() >= deadline) break
                delay(250)
            }
        }
        return takeCachedRewarded()
    }

    /**
     * onDismissed runs when the manager is disabled, when no ad arrives within 3 s, when the
     * activity is destroyed before showing, or on show failure or dismissal. allowBackNavigation
     * becomes the delay flag of showWhenResumed, adding 350 ms on an already resumed activity.
     */
    override fun showInterstitial(activity: Activity, allowBackNavigation: Boolean, onDismissed: () -> Unit) {
        if (!enabled) { onDismissed(); return }
        funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.SHOW_ATTEMPT)
        ensureSdkInitialized()
        scope.launch {
            val ad = loadInterstitialAd(timeoutMs = 3_000)
            if (ad == null) { onDismissed(); return@launch }
            showWhenResumed(activity, allowBackNavigation, onSkip = onDismissed) {
                ad.setAdEventListener(object : InterstitialAdEventListener {
                    // The impression is logged when the ad is shown; onAdImpression does nothing.
                    override fun onAdShown() {
                        funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.IMPRESSION)
                    }

                    override fun onAdImpression(impressionData: ImpressionData?) {}

                    override fun onAdFailedToShow(adError: AdError) {
                        onDismissed()
                    }

                    override fun onAdDismissed() {
                        onDismissed()
                    }

                    override fun onAdClicked() {}
                })
                ad.show(activity)
            }
        }
    }

    override fun showRewarded(activity: Activity, allowBackNavigation: Boolean, onCompleted: (Boolean) -> Unit) {
        if (!enabled) { onCompleted(false); return }
        funnel.logStage(AdFormat.REWARDED, AdEvent.SHOW_ATTEMPT)
        ensureSdkInitialized()
        scope.launch {
            // The guard is local to this launch, so each showRewarded call reports at most once.
            var completed = false
            // Reports the result to the caller only once.
            fun complete(earned: Boolean) {
                if (completed) return
                completed = true
                onCompleted(earned)
            }

            val ad = loadRewardedAd(timeoutMs = 3_000)
            if (ad == null) { complete(false); return@launch }
            // Becomes true only if onRewarded fires, and is reported when the ad is dismissed; a
            // show failure reports false.
            var earned = false
            showWhenResumed(activity, allowBackNavigation, onSkip = { complete(false) }) {
                ad.setAdEventListener(object : RewardedAdEventListener {
                    override fun onAdShown() {
                        funnel.logStage(AdFormat.REWARDED, AdEvent.IMPRESSION)
                    }

                    override fun onAdImpression(impressionData: ImpressionData?) {}

                    override fun onAdFailedToShow(adError: AdError) {
                        complete(false)
                    }

                    override fun onAdDismissed() {
                        complete(earned)
                    }

                    override fun onRewarded(reward: Reward) {
                        earned = true
                    }

                    override fun onAdClicked() {}
                })
                ad.show(activity)
            }
        }
    }

    /**
     * When disabled it only drops caches and queued retries; otherwise it resets the three retry
     * schedulers.
     */
    override fun release() {
        if (!enabled) { discardCache("pro-or-disabled"); return }
        ensureSdkInitialized()
        interstitialLimiter.reset()
        rewardedLimiter.reset()
        nativeLimiter.reset()
    }

    /**
     * Besides returning a value, it starts preloading; it returns REQUIRE_REWARDED whenever ads
     * are enabled.
     */
    override fun getConsentInfo(): ConsentInfo {
        if (!enabled) return ConsentInfo.NONE
        ensureSdkInitialized()
        preload()
        return ConsentInfo.REQUIRE_REWARDED
    }

    // ---- internals ----

    fun isAdsReady(): Boolean = enabled && sdkInitialized && started

    /**
     * Background loads additionally need adsAllowed.
     */
    fun canPreload(): Boolean = isAdsReady() && adsAllowed

    private fun ensureSdkInitialized() {
        if (!enabled) return
        if (sdkInitialized || sdkInitStarted) return
        // Marked before the call so repeated calls during initialization return early.
        sdkInitStarted = true
        MobileAds.initialize(appContext) { sdkInitialized = true }
    }

    // Runs show once the activity is resumed; onSkip when it is already destroyed.
    private fun showWhenResumed(activity: Activity, delayed: Boolean, onSkip: () -> Unit, show: () -> Unit) {
        val owner = activity as? ComponentActivity
        // Without a lifecycle there is nothing to wait on, so show runs on the UI thread and
        // onSkip is never called on this path.
        if (owner == null) {
            activity.runOnUiThread { show() }
            return
        }
        if (owner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            postShow(owner, onSkip, show, if (delayed) 350L else 0L)
            return
        }
        // An activity destroyed while waiting cancels the wait; that counts as a skip.
        owner.lifecycleScope.launch {
            owner.lifecycle.withResumed {}
            postShow(owner, onSkip, show, 350L)
        }.invokeOnCompletion { if (it != null) onSkip() }
    }

    /**
     * Destruction is checked when posting. The show goes through the decor view's queue,
     * optionally delayed.
     */
    private fun postShow(owner: ComponentActivity, onSkip: () -> Unit, show: () -> Unit, delayMs: Long) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            onSkip()
            return
        }
        if (delayMs > 0L) {
            owner.window.decorView.postDelayed({ show() }, delayMs)
        } else {
            owner.window.decorView.post { show() }
        }
    }

    private fun buildBanner(context: Context, adUnitId: String, adSize: BannerAdSize): AdContainer {
        val bannerView = BannerAdView(context).apply {
            setAdSize(adSize)
            setAdUnitId(adUnitId)
            setBannerAdEventListener(BannerEventListener())
        }
        // A banner built before ads are ready is returned without a request.
        if (isAdsReady()) {
            funnel.logStage(AdFormat.BANNER, AdEvent.REQUEST)
            bannerView.loadAd(AdRequest.Builder().build())
        }
        return AdContainer(
            bannerView,
            {},
            {},
            { bannerView.destroy() },
        )
    }

    /**
     * Cancels queued retries for all three formats, then empties their caches.
     */
    fun discardCache(reason: String) {
        interstitialLimiter.cancelPending()
        rewardedLimiter.cancelPending()
        nativeLimiter.cancelPending()
        interstitialCache = null
        rewardedCache = null
        nativeCache.set(null)
    }

    fun loadInterstitial(urgent: Boolean) {
        ensureSdkInitialized()
        // Urgent loads need isAdsReady; background loads also need adsAllowed through canPreload.
        if (if (urgent) !isAdsReady() else !canPreload()) return
        if (interstitialLoading) return
        // A fresh cached ad means no new request. An expired one is dropped inside
        // validCachedInterstitial and the request proceeds.
        if (validCachedInterstitial() != null) return
        // The tracker is consulted last, so it counts only requests that are actually sent.
        if (!sessionTracker.tryIncrement(AdFormat.INTERSTITIAL)) return
        interstitialLoading = true
        funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.REQUEST)
        interstitialLoader.loadAd(
            AdRequestConfiguration.Builder("YOUR_INTERSTITIAL_AD_UNIT_ID").build(),
        )
    }

    fun loadRewarded(urgent: Boolean) {
        ensureSdkInitialized()
        if (if (urgent) !isAdsReady() else !canPreload()) return
        if (rewardedLoading) return
        if (validCachedRewarded() != null) return
        if (!sessionTracker.tryIncrement(AdFormat.REWARDED)) return
        rewardedLoading = true
        funnel.logStage(AdFormat.REWARDED, AdEvent.REQUEST)
        rewardedLoader.loadAd(
            AdRequestConfiguration.Builder("YOUR_REWARDED_AD_UNIT_ID").build(),
        )
    }

    /**
     * Returns false only when the session tracker refuses. It returns true whether or not a
     * request was sent (already loading, cached, or loads not allowed), which awaitNativeAd reads
     * as keep waiting.
     */
    fun requestNativeAd(): Boolean {
        if (nativeLoading || nativeCache.get() != null) return true
        if (!canPreload()) return true
        if (!sessionTracker.tryIncrement(AdFormat.NATIVE)) return false
        nativeLoading = true
        funnel.logStage(AdFormat.NATIVE, AdEvent.REQUEST)
        nativeLoader.loadAd(
            NativeAdRequestConfiguration.Builder("YOUR_NATIVE_AD_UNIT_ID").build(),
        )
        return true
    }

    // Returns the cached interstitial if still fresh, dropping it only when expired.
    private fun validCachedInterstitial(): InterstitialAd? {
        val cached = interstitialCache ?: return null
        if (System.currentTimeMillis() - cached.timestampMillis > 3_000_000L) {
            interstitialCache = null
            return null
        }
        return cached.value as InterstitialAd
    }

    /**
     * The slot is cleared even when the ad was fresh, so each cached ad is handed out at most
     * once.
     */
    private fun takeCachedInterstitial(): InterstitialAd? {
        val ready = validCachedInterstitial()
        interstitialCache = null
        return ready
    }

    // Returns the cached rewarded ad if still fresh, dropping it only when expired.
    private fun validCachedRewarded(): RewardedAd? {
        val cached = rewardedCache ?: return null
        if (System.currentTimeMillis() - cached.timestampMillis > 3_000_000L) {
            rewardedCache = null
            return null
        }
        return cached.value as RewardedAd
    }

    private fun takeCachedRewarded(): RewardedAd? {
        val ready = validCachedRewarded()
        rewardedCache = null
        return ready
    }

    /**
     * An expired ad is discarded by the same getAndSet that reads it.
     */
    private fun takeCachedNative(): NativeAd? {
        val cached = nativeCache.getAndSet(null)
        return if (cached == null || System.currentTimeMillis() - cached.timestampMillis > 3_000_000L) {
            null
        } else {
            cached.value as NativeAd
        }
    }

    fun clearInterstitial() { interstitialCache = null }
    fun clearAppOpen() { appOpenAd = null }
    fun clearRewarded() { rewardedCache = null }
    fun clearNative() { nativeCache.set(null) }

    // ---- listener inner classes ----

    inner class InterstitialLoadListener : InterstitialAdLoadListener {

        /**
         * Stores the ad without checking canPreload, unlike the rewarded and native listeners.
         */
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            interstitialLoading = false
            interstitialCache = TimedValue(interstitialAd)
            funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.LOADED)
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            interstitialLoading = false
            funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.LOAD_FAILED, "code=${error.code}")
            if (isAdsReady()) {
                // The retry runs an urgent load, so it needs isAdsReady but not adsAllowed.
                interstitialLimiter.scheduleRetry {
                    loadInterstitial(urgent = true)
                }
            }
        }
    }

    inner class RewardedLoadListener : RewardedAdLoadListener {

        /**
         * A successful load cancels any queued rewarded retry.
         */
        override fun onAdLoaded(rewardedAd: RewardedAd) {
            rewardedLimiter.cancelPending()
            rewardedLoading = false
            // If background loads are no longer allowed, the ad is not cached and its event
            // listener is cleared.
            if (canPreload()) {
                rewardedCache = TimedValue(rewardedAd)
                funnel.logStage(AdFormat.REWARDED, AdEvent.LOADED)
            } else {
                rewardedAd.setAdEventListener(null)
            }
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            rewardedLoading = false
            funnel.logStage(AdFormat.REWARDED, AdEvent.LOAD_FAILED, "code=${error.code}")
            if (isAdsReady()) {
                rewardedLimiter.scheduleRetry {
                    loadRewarded(urgent = true)
                }
            }
        }
    }

    inner class NativeLoadListener : NativeAdLoadListener {

        override fun onAdLoaded(nativeAd: NativeAd) {
            nativeLoading = false
            // If background loads are no longer allowed, the loaded native ad is not kept.
            if (canPreload()) {
                nativeCache.set(TimedValue(nativeAd))
                funnel.logStage(AdFormat.NATIVE, AdEvent.LOADED)
            }
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            nativeLoading = false
            funnel.logStage(AdFormat.NATIVE, AdEvent.LOAD_FAILED, "code=${error.code}")
            if (isAdsReady()) {
                // The retry goes through requestNativeAd, which again checks the cache, canPreload
                // and the tracker.
                nativeLimiter.scheduleRetry { requestNativeAd() }
            }
        }
    }

    /**
     * Banner events are only logged; clicks and app switches are ignored.
     */
    private inner class BannerEventListener : BannerAdEventListener {

        override fun onAdLoaded() {
            funnel.logStage(AdFormat.BANNER, AdEvent.LOADED)
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            funnel.logStage(AdFormat.BANNER, AdEvent.LOAD_FAILED, "code=${error.code}")
        }

        override fun onAdClicked() {}

        override fun onLeftApplication() {}

        override fun onReturnedToApplication() {}

        override fun onImpression(impressionData: ImpressionData?) {
            funnel.logStage(AdFormat.BANNER, AdEvent.IMPRESSION)
        }
    }
}
