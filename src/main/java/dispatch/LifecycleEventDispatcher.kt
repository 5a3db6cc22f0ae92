package dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The lifecycle of a service: its callbacks dispatch the events that move the registry.
 */
class LifecycleEventDispatcher(provider: LifecycleOwner) {
    /**
     * Tied to provider; it starts in INITIALIZED until the first event arrives.
     */
    val registry: LifecycleRegistry = LifecycleRegistry(provider)

    fun dispatch(event: Lifecycle.Event) {
        registry.handleLifecycleEvent(event)
    }
}
