package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dispatch.LifecycleEventDispatcher

public abstract class LifecycleService : Service(), LifecycleOwner {
    public val lifecycleRegistry: LifecycleEventDispatcher = LifecycleEventDispatcher(this)

    final override val lifecycle: Lifecycle get() {
        return lifecycleRegistry.registry
    }

    /**
     * Binding moves the lifecycle to started, the same as a start request, and no binder is
     * returned.
     */
    final override fun onBind(intent: Intent): IBinder? {
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_START)
        return null
    }

    /**
     * The create event is dispatched before the platform callback runs, so observers see it first.
     */
    override fun onCreate() {
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    final override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    /**
     * Stop is dispatched before destroy, so observers always pass through stopped on teardown.
     */
    override fun onDestroy() {
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.dispatch(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
