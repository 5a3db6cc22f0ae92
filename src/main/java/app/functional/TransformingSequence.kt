package app.functional

import kotlin.sequences.Sequence as FunctionalSequence

/**
 * Lazy mapping: transformer runs only as the returned iterator is advanced.
 */
class TransformingSequence(
    val sequence: FunctionalSequence<*>,
    val transformer: (Any?) -> Any?
) : FunctionalSequence<Any?> {

    /**
     * Each call returns a new iterator.
     */
    override fun iterator(): Iterator<Any?> =
        TransformingIterator(this)
}
