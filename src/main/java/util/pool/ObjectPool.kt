package util.pool

import androidx.core.util.Pools.Pool

/**
 * Array-based [Pool] for use from a single thread.
 *
 * Releasing an instance that is already in the pool throws [IllegalStateException].
 */
open class ObjectPool(maxSize: Int) : Pool<Any> {
    @JvmField val items: Array<Any?>
    @JvmField var count: Int = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxSize)
    }

    override fun acquire(): Any? {
        return if (count > 0) {
            // Instances are taken from the top of the stack, so the most recently released one
            // comes back first.
            val item = items[--count]
            // Clearing the slot keeps the pool from holding a reference to an item it has handed
            // out.
            items[count] = null
            item
        } else {
            null
        }
    }

    override fun release(instance: Any): Boolean {
        // Identity check across the live slots; this costs O(count) on every release.
        check((0 until count).none { items[it] === instance }) { "Already in the pool!" }
        // When the pool is full the instance is not kept and false is returned.
        if (count < items.size) {
            items[count++] = instance
            return true
        }
        return false
    }
}
