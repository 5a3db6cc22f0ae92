/*
 * Turns a source of one of several shapes into an Iterable, and caseId says how to cast the
 * source.
 */
package app.functional

import kotlinx.serialization.descriptors.SerialDescriptor
import app.descriptors.ElementDescriptorIterator

class SwitchIterable(val source: Any?, val caseId: Int) : Iterable<Any?> {
    /**
     * Each call builds a fresh iterator; in the else case the source function is called again each
     * time, and its result must be an Iterator.
     */
    override fun iterator(): Iterator<Any?> =
        when (caseId) {
            0 -> (source as Sequence<Any?>).iterator()
            1 -> ElementDescriptorIterator(source as SerialDescriptor)
            2 -> (source as Array<out Any?>).iterator()
            3 -> (source as IntArray).iterator()
            4 -> (source as LongArray).iterator()
            5 -> (source as FloatArray).iterator()
            6 -> (source as DoubleArray).iterator()
            else -> IteratorWrapper((source as () -> Any?)() as Iterator<Any?>)
        }
}
