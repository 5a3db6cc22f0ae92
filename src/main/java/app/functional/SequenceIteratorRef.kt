package app.functional

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to Sequence.iterator(); INSTANCE is shared and holds no state.
 */
class SequenceIteratorRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * A non-Sequence argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        (p1 as Sequence<*>).iterator()

    companion object {
        @JvmField
        val INSTANCE = SequenceIteratorRef(1, Sequence::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0)
    }
}
