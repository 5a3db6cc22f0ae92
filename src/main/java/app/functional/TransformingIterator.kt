package app.functional

/**
 * Iterator of a [TransformingSequence]: each element of the source passes through the transformer
 * as it is read.
 */
class TransformingIterator(val sequence: TransformingSequence) : Iterator<Any?> {
    /**
     * Taken once at construction, so each iterator walks the source from its start.
     */
    val iterator: Iterator<Any?> = sequence.sequence.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    /**
     * Transforms lazily, one element for each next call.
     */
    override fun next(): Any? = sequence.transformer(iterator.next())
}
