/*
 * Manages AdMob interstitial, rewarded and native ads, and builds banner views, with every request
 * gated by pro status, consent, SDK startup and app resume. The constructor starts a collector on
 * the pro-status flow, queues SDK initialization on the main looper and registers a process
 * lifecycle observer. Load methods check the gates and the session budget in `sessionTracker`, log
 * to `funnel`, and mark a loading flag before calling the SDK. Loaded ads are cached in
 * `ExpiringValue` wrappers. The show flows poll that cache for up to 5 s, wait until the activity
 * is resumed, then show the ad with a 15 s timeout so the caller's callback always runs.
 */
package app.ads

import app.billing.ProStatusStore
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

class AdMobAdManager(
    val context: Context,
    val proStatusStore: ProStatusStore,
    val consentManager: ConsentManager,
    val sessionTracker: AdRequestLimiter,
    val funnel: AdStageLogger
) : AdController {

    /**
     * `isAdsReady` needs `startupComplete` and `resumed` both true; `start()` sets `resumed`.
     * `sdkInitRequested` is set before `MobileAds.initialize` is called, so a repeated call cannot
     * issue a second initialize.
     */
    @Volatile var startupComplete = false
    @Volatile var resumed = false
    @Volatile var sdkInitRequested = false

    /**
     * Set by `preload()` when ads are not ready yet, and consumed by `start()`.
     */
    @Volatile var pendingPreload = false

    /**
     * Each cached ad is wrapped in an `ExpiringValue` and dropped once it expires. The native ad
     * sits in an `AtomicReference` so that `getAndSet` hands it to one caller only.
     */
    @Volatile var cachedInterstitial: ExpiringValue? = null
    @Volatile var cachedRewarded: ExpiringValue? = null
    val cachedNative = AtomicReference<ExpiringValue?>(null)

    /**
     * Set just before an SDK load call, so repeated calls return early instead of sending
     * duplicate requests; `pollForAd` and `waitForNative` read them to tell whether a result is
     * still coming.
     */
    @Volatile var interstitialLoading = false
    @Volatile var rewardedLoading = false
    @Volatile var nativeLoading = false
    /**
     * Both follow the pro-status collector in `init`: pro turns both off, non-pro turns both back
     * on.
     */
    @Volatile var adsEnabled = true
    @Volatile var bannersEnabled = true
    /**
     * `SupervisorJob` keeps a failing show coroutine from cancelling the pro-status collector,
     * which runs in the same scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * `waitForNative` reads `nativeTimer`'s `retryCount` and `pendingCallback` to decide whether
     * to request again; the show paths and `release()` reset these timers.
     */
    val interstitialTimer = RetryScheduler(mainHandler, 15_000L)
    val rewardedTimer = RetryScheduler(mainHandler, 15_000L)
    val nativeTimer = RetryScheduler(mainHandler, 8_000L)

    init {
        scope.launch {
            proStatusStore.isPro.collect { isPro ->
                adsEnabled = !isPro
                if (isPro) {
                    bannersEnabled = false
                    // Switching to pro also cancels pending retries and destroys any cached native
                    // ad.
                    discardCachedAds("pro-mode-enabled")
                } else {
                    bannersEnabled = true
                }
            }
        }
        // Posted rather than called directly, so initialization runs on the main looper after
        // construction has finished.
        mainHandler.post { initMobileAds() }
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleDispatcher(this, 0))
    }

    companion object {

        /**
         * Runs `onShow` for a full-screen ad once the activity can show it, or `onSkip` if it
         * cannot.
         */
        fun runWhenResumed(activity: Activity, retryOnFail: Boolean, onSkip: () -> Unit, onShow: () -> Unit) {
            // Activities that are not ComponentActivity have no lifecycle to wait on, so the ad is shown right
            // away on the UI thread.
            val lifecycleOwner = activity as? ComponentActivity
            if (lifecycleOwner == null) {
                activity.runOnUiThread { onShow() }
                return
            }

            // An activity that is already resumed uses the caller's `retryOnFail`. After a wait,
            // `true` is always passed, so the ad shows 350 ms after resume.
            if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                showAfterDelay(lifecycleOwner, onSkip, onShow, retryOnFail)
            } else {
                // An activity destroyed while waiting cancels the wait; that counts as a skip.
                lifecycleOwner.lifecycleScope.launch {
                    lifecycleOwner.lifecycle.withResumed {
                        showAfterDelay(lifecycleOwner, onSkip, onShow, true)
                    }
                }.invokeOnCompletion { if (it != null) onSkip() }
            }
        }

        /**
         * `retryOnFail` only chooses between a 350 ms delay and none. Both paths post to the decor
         * view, so `onShow` runs on the UI thread, not inside the caller's frame.
         */
        fun showAfterDelay(owner: ComponentActivity, onSkip: () -> Unit, onShow: () -> Unit, retryOnFail: Boolean) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                Log.w("AdManager", "Skip fullscreen ad: activity destroyed")
                onSkip()
                return
            }
            val delayMs = if (retryOnFail) 350L else 0L
            if (delayMs > 0) {
                owner.window.decorView.postDelayed({ onShow() }, delayMs)
            } else {
                owner.window.decorView.post { onShow() }
            }
        }

        /**
         * Returns a cached ad if one is ready at once. Otherwise it resets the retry timer, starts
         * a load and polls every 250 ms until `waitMs` runs out. With `waitMs` = 5000 that is at
         * most about 20 polls, and it returns null early as soon as nothing is loading or cached.
         */
        private suspend fun pollForAd(
            waitMs: Long,
            reset: () -> Unit,
            takeAd: () -> Any?,
            isLoading: () -> Boolean,
            isCached: () -> Boolean,
            startLoad: () -> Unit
        ): Any? {
            takeAd()?.let { return it }
            reset()
            startLoad()
            val deadline = System.currentTimeMillis() + waitMs
            while (System.currentTimeMillis() < deadline) {
                delay(250)
                val ready = takeAd()
                if (ready != null) return ready
                val stillLoading = isLoading() || isCached()
                if (!stillLoading) return null
            }
            // One last check after the deadline catches a load that finished during the final
            // delay.
            return takeAd()
        }

        /**
         * `takeInterstitial` only peeks, so the lambda clears the cache to make the ad single-use.
         * `forceReload = true` gates the load on `isAdsReady` instead of `isCached`, which also
         * needs `bannersEnabled`.
         */
        @JvmStatic suspend fun awaitInterstitial(manager: AdMobAdManager, waitMs: Long): InterstitialAd? =
            pollForAd(
                waitMs,
                { manager.interstitialTimer.reset() },
                { manager.takeInterstitial()?.also { manager.cachedInterstitial = null } },
                { manager.interstitialLoading },
                { manager.cachedInterstitial != null },
                { manager.loadInterstitial(forceReload = true) }
            ) as? InterstitialAd

        @JvmStatic suspend fun awaitRewarded(manager: AdMobAdManager, waitMs: Long): RewardedAd? =
            pollForAd(
                waitMs,
                { manager.rewardedTimer.reset() },
                { manager.takeRewarded()?.also { manager.cachedRewarded = null } },
                { manager.rewardedLoading },
                { manager.cachedRewarded != null },
                { manager.loadRewarded(forceReload = true) }
            ) as? RewardedAd
    }

    /**
     * Does nothing without consent or while pro. Otherwise it requests SDK initialization at most
     * once, whichever of this method or `onConsentResolved` gets there first.
     */
    fun initMobileAds() {
        if (!isInitialized()) return

        if (startupComplete || sdkInitRequested) return
        if (!startupComplete && !sdkInitRequested) {
            sdkInitRequested = true
            MobileAds.initialize(context, InitCompleteListener(this))
        }
    }

    /**
     * Checks run in order: gate, load already in flight, a valid cached ad, then the session
     * budget. Only a request that passes all of them is counted and logged as `REQUEST`.
     */
    fun loadInterstitial(forceReload: Boolean = false) {
        initMobileAds()
        val allowed = if (forceReload) isAdsReady() else isCached()
        if (!allowed) return
        if (interstitialLoading) return
        if (takeInterstitial() != null) return
        if (!sessionTracker.tryIncrement(AdFormat.INTERSTITIAL)) {
            funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.REQUEST_SKIPPED, "session budget")
            return
        }
        interstitialLoading = true
        funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.REQUEST)

        InterstitialAd.load(
            context,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            AdRequest.Builder().build(),
            InterstitialLoadCallback(this)
        )
    }

    /**
     * Same guard order as `loadInterstitial`, applied to the rewarded cache and its loading flag.
     */
    fun loadRewarded(forceReload: Boolean = false) {
        initMobileAds()
        val allowed = if (forceReload) isAdsReady() else isCached()
        if (!allowed) return
        if (rewardedLoading) return
        if ("YOUR_REWARDED_AD_UNIT_ID".isBlank()) return
        if (takeRewarded() != null) return
        if (!sessionTracker.tryIncrement(AdFormat.REWARDED)) {
            funnel.logStage(AdFormat.REWARDED, AdEvent.REQUEST_SKIPPED, "session budget")
            return
        }
        rewardedLoading = true
        funnel.logStage(AdFormat.REWARDED, AdEvent.REQUEST)

        RewardedAd.load(
            context,
            "YOUR_REWARDED_AD_UNIT_ID",
            AdRequest.Builder().build(),
            RewardedLoadCallback(this)
        )
    }

    /**
     * Returns false only when the session budget refuses the request. A load already in flight, a
     * cached ad, or ads not being ready all return true, so `waitForNative` treats false as "give
     * up".
     */
    fun loadNative(): Boolean {
        if (nativeLoading || cachedNative.get() != null) return true
        if (!isCached()) return true
        if (!sessionTracker.tryIncrement(AdFormat.NATIVE)) {
            funnel.logStage(AdFormat.NATIVE, AdEvent.REQUEST_SKIPPED, "session budget")
            return false
        }
        nativeLoading = true
        funnel.logStage(AdFormat.NATIVE, AdEvent.REQUEST)

        AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID")
            .forNativeAd(NativeAdLoadListener(this))
            .withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY).build())
            .withAdListener(NativeAdListener(this))
            .build()
            .loadAd(AdRequest.Builder().build())
        return true
    }

    /**
     * Peeks without removing a valid ad; only an expired one is cleared and logged. Callers that
     * consume the ad must clear `cachedInterstitial` themselves.
     */
    fun takeInterstitial(): InterstitialAd? {
        val wrapper = cachedInterstitial ?: return null
        if (wrapper.isExpired()) {
            cachedInterstitial = null
            funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.EXPIRED)
            return null
        }
        return wrapper.value as InterstitialAd
    }

    fun takeRewarded(): RewardedAd? {
        val wrapper = cachedRewarded ?: return null
        if (wrapper.isExpired()) {
            cachedRewarded = null
            funnel.logStage(AdFormat.REWARDED, AdEvent.EXPIRED)
            return null
        }
        return wrapper.value as RewardedAd
    }

    /**
     * Always empties the cache. An expired ad is destroyed here because no caller will ever
     * receive it.
     */
    fun takeCachedNative(): NativeAd? {
        val wrapper = cachedNative.getAndSet(null) ?: return null
        if (wrapper.isExpired()) {
            funnel.logStage(AdFormat.NATIVE, AdEvent.EXPIRED)
            runCatching { (wrapper.value as NativeAd).destroy() }
            return null
        }
        return wrapper.value as NativeAd
    }

    /**
     * Polls every 300 ms until `waitMs` runs out. While ads are not ready it only keeps trying
     * initialization. It returns null early after two native retries, or when the budget refuses a
     * load, and requests a new load only when no retry is already queued.
     */
    suspend fun waitForNative(waitMs: Long): NativeAd? {
        nativeTimer.reset()
        val deadline = System.currentTimeMillis() + waitMs
        while (System.currentTimeMillis() < deadline) {
            initMobileAds()
            if (!isCached()) {
                delay(300)
                continue
            }
            takeCachedNative()?.let { return it }

            // НЕ вызываем loadNative пока ещё грузится — иначе каждые 300мс создаётся новый AdLoader
            if (!nativeLoading) {
                if (nativeTimer.retryCount >= 2) return null
                if (nativeTimer.pendingCallback == null) {
                    if (!loadNative()) return null
                }
            }
            delay(300)
        }
        return takeCachedNative()
    }

    /**
     * The gates build on each other: `isInitialized` needs ads enabled and consent, `isAdsReady`
     * adds SDK startup and resume, and `isCached` adds `bannersEnabled`.
     */
    fun isAdsReady(): Boolean = isInitialized() && startupComplete && resumed

    fun isCached(): Boolean = isAdsReady() && bannersEnabled

    fun isInitialized(): Boolean = adsEnabled && consentManager.consentInformation.canRequestAds()

    /**
     * Only the native ad gets an explicit `destroy()`; the interstitial and rewarded references
     * are just dropped. `runCatching` keeps a failing destroy from interrupting the discard.
     */
    fun discardCachedAds(reason: String) {
        interstitialTimer.cancelPending()
        rewardedTimer.cancelPending()
        nativeTimer.cancelPending()

        cachedInterstitial = null

        cachedRewarded = null

        cachedNative.getAndSet(null)?.let {
            runCatching { (it.value as NativeAd).destroy() }
        }
    }

    /**
     * The return value is the session tracker's decision for the current time, not whether an ad
     * is cached. A due attempt also triggers a non-forced interstitial load as a side effect.
     */
    override fun isLoaded(): Boolean {
        if (!isInitialized()) return false
        val due = sessionTracker.tryRecordAttempt(System.currentTimeMillis())
        if (due) {
            initMobileAds()
            loadInterstitial(false)
        }
        return due
    }

    override fun isEnabled(): Boolean = isAdsReady()

    /**
     * The adaptive anchored size is computed from `width` for the current orientation, and the
     * container forwards resume, pause and destroy to the `AdView`.
     */
    override fun createBanner(context: Context, adUnitId: String, width: Int): AdContainer {
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width)
        val adView = createBanner(context, adUnitId, adSize)
        return AdContainer(
            adView,
            { adView.resume() },
            { adView.pause() },
            { adView.destroy() }
        )
    }

    /**
     * Returns a medium-rectangle banner `AdView`, not a `NativeAd`; `adUnitId` is passed to it
     * unchanged.
     */
    override fun createNativeAd(context: Context, adUnitId: String): AdContainer {
        val adView = createBanner(context, adUnitId, AdSize.MEDIUM_RECTANGLE)
        return AdContainer(
            adView,
            { adView.resume() },
            { adView.pause() },
            { adView.destroy() }
        )
    }

    override fun detachBanner(view: AdContainer) {
        // The view is not destroyed here; the container's destroy lambda does that.
        val adView = view.view as? AdView ?: return
        // Pending banner retries are posted with the AdView as token
        mainHandler.removeCallbacksAndMessages(adView)
    }

    override suspend fun awaitNativeAd(timeoutMs: Long): AdViewProvider? {
        return waitForNative(timeoutMs)?.let { AdMobNativeAdViewBinder(it) }
    }

    /**
     * Providers of any other type are ignored.
     */
    override fun onNativeAdDestroyed(provider: AdViewProvider) {
        if (provider is AdMobNativeAdViewBinder) {
            val nativeAd = provider.nativeAd
            funnel.logStage(AdFormat.NATIVE, AdEvent.DESTROYED)
            runCatching { nativeAd.destroy() }
        }
    }

    /**
     * The decision re-reads consent through `isInitialized` and applies the same once-only guard
     * as `initMobileAds`.
     */
    override fun onConsentResolved(canRequestAds: Boolean) {
        if (!isInitialized()) return
        if (!startupComplete && !sdkInitRequested) {
            sdkInitRequested = true
            MobileAds.initialize(context, InitCompleteListener(this))
        }
    }

    /**
     * Marks the app as resumed, which `isAdsReady` requires.
     */
    override fun start() {
        resumed = true
        initMobileAds()
        // A preload that preload() deferred while ads were not ready runs now that resumed is true.
        if (pendingPreload) {
            pendingPreload = false
            preload()
        }
    }

    /**
     * When ads are not ready, the request is remembered in `pendingPreload` and replayed by
     * `start()`. When ready, a rewarded load is always tried, and an interstitial load only if the
     * session tracker allows an attempt.
     */
    override fun preload() {
        if (!isCached()) {
            initMobileAds()
            pendingPreload = true
            return
        }
        loadRewarded()
        if (sessionTracker.canAttempt()) loadInterstitial()
    }

    /**
     * Without consent or while pro it returns `NONE`. Otherwise it starts initialization and
     * preloading before returning `REQUIRE_REWARDED`.
     */
    override fun getConsentInfo(): ConsentInfo {
        if (!isInitialized()) return ConsentInfo.NONE
        initMobileAds()
        preload()
        return ConsentInfo.REQUIRE_REWARDED
    }

    override fun showInterstitial(activity: Activity, retryOnFail: Boolean, callback: () -> Unit) {
        // The callback still runs when ads are unavailable, so callers can continue their flow.
        if (!isInitialized()) return run { callback() }
        funnel.logStage(AdFormat.INTERSTITIAL, AdEvent.SHOW_ATTEMPT)
        initMobileAds()
        scope.launch {
            var done = false
            // `finish` is only called after `timeoutRunnable` has been assigned. That is why the
            // no-ad path calls `callback` directly: calling `finish` there would touch an
            // uninitialized lateinit.
            lateinit var timeoutRunnable: Runnable

            // Completes the show flow exactly once
            fun finish() {
                if (done) return
                done = true
                mainHandler.removeCallbacks(timeoutRunnable)
                callback()
            }

            val stillValid = !activity.isFinishing && !activity.isDestroyed
            // Waits up to 5 s for an ad, forcing a reload if none is cached.
            val interstitial = if (stillValid) awaitInterstitial(this@AdMobAdManager, 5_000L) else null
            if (interstitial == null) {
                callback()
                return@launch
            }
            timeoutRunnable = Runnable { finish() }
            // The 15 s timeout completes the flow if the ad never shows.
            mainHandler.postDelayed(timeoutRunnable, 15_000L)
            runWhenResumed(
                activity,
                retryOnFail,
                onSkip = { finish() },
                onShow = {
                    interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            // Once the ad is on screen the timeout is cancelled, so a long ad is
                            // not cut short by the 15 s timer.
                            mainHandler.removeCallbacks(timeoutRunnable)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            finish()
                            // A dismissed ad, or one that fails to show, starts the next load.
                            loadInterstitial()
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            finish()
                            loadInterstitial()
                        }
                    }
                    interstitial.show(activity)
                }
            )
        }
    }

    /**
     * Same flow as `showInterstitial`. The callback receives whether the reward listener fired
     * before dismissal; a skip, a timeout or a failure to show all report false.
     */
    override fun showRewarded(activity: Activity, retryOnFail: Boolean, callback: (Boolean) -> Unit) {
        if (!isInitialized()) return run { callback(false) }
        funnel.logStage(AdFormat.REWARDED, AdEvent.SHOW_ATTEMPT)
        initMobileAds()
        scope.launch {
            var done = false
            lateinit var timeoutRunnable: Runnable

            // Completes the show flow exactly once
            fun finish(earned: Boolean) {
                if (done) return
                done = true
                mainHandler.removeCallbacks(timeoutRunnable)
                callback(earned)
            }

            val stillValid = !activity.isFinishing && !activity.isDestroyed

            val rewardedAd = if (stillValid) awaitRewarded(this@AdMobAdManager, 5_000L) else null
            if (rewardedAd == null) {
                callback(false)
                return@launch
            }
            timeoutRunnable = Runnable { finish(false) }
            mainHandler.postDelayed(timeoutRunnable, 15_000L)

            var earned = false
            runWhenResumed(
                activity,
                retryOnFail,
                onSkip = { finish(false) },
                onShow = {
                    rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            mainHandler.removeCallbacks(timeoutRunnable)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            finish(earned)
                            loadRewarded()
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            finish(false)
                            loadRewarded()
                        }
                    }
                    rewardedAd.show(activity) { earned = true }
                }
            )
        }
    }

    /**
     * If consent or ad eligibility has been lost, all cached ads and pending retries are
     * discarded. Otherwise the three retry timers are reset.
     */
    override fun release() {
        if (!isInitialized()) {
            discardCachedAds("consent-revoked")
            return
        }
        initMobileAds()
        interstitialTimer.reset()
        rewardedTimer.reset()
        nativeTimer.reset()
    }

    /**
     * Each view counts its own NO_FILL retries. A retry is posted 15 s later with the `AdView` as
     * its token, so `detachBanner` can cancel it.
     */
    fun createBanner(context: Context, adUnitId: String, adSize: AdSize): AdView {
        val adView = AdView(context).apply {
            setAdUnitId(adUnitId)
            setAdSize(adSize)
            var loadRetries = 0

            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    loadRetries = 0
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Example: three NO_FILL failures in a row schedule retries #1 to #3; a fourth
                    // logs `FAILED` and resets the count to 0. Any other error code fails at once.
                    if (error.code == AdRequest.ERROR_CODE_NO_FILL && isCached() && loadRetries < 3) {
                        loadRetries++
                        mainHandler.postAtTime(
                            { loadAd(AdRequest.Builder().build()) },
                            this@apply,
                            SystemClock.uptimeMillis() + 15_000L
                        )
                        funnel.logStage(AdFormat.BANNER, AdEvent.REQUEST, "NO_FILL retry #$loadRetries")
                    } else {
                        loadRetries = 0
                        funnel.logStage(AdFormat.BANNER, AdEvent.FAILED, "code=${error.code}")
                    }
                }

                override fun onAdOpened() {
                    funnel.logStage(AdFormat.BANNER, AdEvent.CLICKED)
                }

                override fun onAdClosed() {
                    funnel.logStage(AdFormat.BANNER, AdEvent.DESTROYED)
                }
            }

            // If ads are not ready when the view is built, no request is sent from here.
            if (isAdsReady()) {
                funnel.logStage(AdFormat.BANNER, AdEvent.REQUEST)
                loadAd(AdRequest.Builder().build())
            }
        }
        return adView
    }
}
