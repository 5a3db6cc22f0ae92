/*
 * Each iterator() call hands this sequence and its transformer to a new TransformingIterator.
 */
package app.functional

class TransformingSequence(
    val sequence: Sequence<*>,
    val transformer: (Any?) -> Any?
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> =
        TransformingIterator(this)
}
