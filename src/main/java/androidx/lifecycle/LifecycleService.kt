/*
 * Service base class that also acts as a LifecycleOwner. Each service callback first forwards a
 * lifecycle event to a shared dispatcher, whose registry is exposed as the lifecycle, and only
 * then makes any superclass call.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dispatch.LifecycleEventDispatcher

public abstract class LifecycleService : Service(), LifecycleOwner {
    public val dispatcher: LifecycleEventDispatcher = LifecycleEventDispatcher(this)

    final override val lifecycle: Lifecycle get() {
        return dispatcher.registry
    }

    final override fun onBind(intent: Intent): IBinder? {
        dispatcher.dispatch(Lifecycle.Event.ON_START)
        return null
    }

    override fun onCreate() {
        dispatcher.dispatch(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    final override fun onStart(intent: Intent?, startId: Int) {
        dispatcher.dispatch(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    override fun onDestroy() {
        // ON_STOP is sent before ON_DESTROY so observers see the stop step ahead of destruction.
        dispatcher.dispatch(Lifecycle.Event.ON_STOP)
        dispatcher.dispatch(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
