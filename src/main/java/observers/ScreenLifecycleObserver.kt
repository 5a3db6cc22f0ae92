package observers

import androidx.lifecycle.LifecycleObserver

/**
 * Observer a screen's ad adds to its lifecycle owner; the ad's dispose removes it again.
 */
interface ScreenLifecycleObserver : LifecycleObserver
