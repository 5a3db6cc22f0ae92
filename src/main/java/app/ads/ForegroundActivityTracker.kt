/*
 * Records the most recently started or resumed activity through application callbacks and also
 * watches the process lifecycle. When the whole app comes to the foreground, the Yandex back-end
 * is selected and an activity is known, it asks the Yandex provider for its controller. Both
 * registrations happen in init, so building the object is enough to begin tracking.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class ForegroundActivityTracker(
    context: Context,
    private val adManager: RegionalAdManager,
    funnel: AdStageLogger
) : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    /**
     * Set on start and resume and cleared only when that same activity is destroyed, so a stopped
     * activity stays here until it is destroyed.
     */
    private var currentActivity: Activity? = null

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }
    
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
    
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    
    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity recorded when an older one is destroyed after
        // it.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The process lifecycle sends ON_START when the app moves from background to foreground,
        // not for every activity.
        if (event == Lifecycle.Event.ON_START) {
            val isYandex = adManager.useYandex
            val act = currentActivity
            
            // The provider result is cast to YandexAdManager and dropped; a different AdController
            // type throws ClassCastException.
            if (isYandex && act != null) {
                if (isYandex) {
                    // Resolves the Yandex controller when the app comes to the foreground
                    adManager.yandexProvider.get() as YandexAdManager
                }
            }
        }
    }
}
