/*
 * Marks the AdMob manager's startup as complete and clears its pending-init flag once
 * initialization finishes; the status argument is ignored.
 */
package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitCompleteListener(
    private val manager: AdMobAdManager
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(
        initializationStatus: InitializationStatus
    ) {
        manager.startupComplete = true
        manager.sdkInitRequested = false
    }
}
