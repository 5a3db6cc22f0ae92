package app.functional

/**
 * Hands on the iterator a factory made.
 */
class IteratorWrapper(val iterator: Iterator<Any?>) : Iterator<Any?> by iterator
