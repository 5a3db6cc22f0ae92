/*
 * A sixteen-slot ObjectPool whose acquire and release both hold one shared lock.
 */
package util.pool

class SynchronizedObjectPool : ObjectPool(16) {
    @JvmField val lock = Any()

    override fun release(instance: Any): Boolean = synchronized(lock) { super.release(instance) }

    override fun acquire(): Any? = synchronized(lock) { super.acquire() }
}
