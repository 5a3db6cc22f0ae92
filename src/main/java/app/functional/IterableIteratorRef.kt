/*
 * Function object whose invoke casts its one argument to Iterable and returns that iterable's
 * iterator; any other argument type throws ClassCastException.
 */
package app.functional

import kotlin.jvm.internal.FunctionReferenceImpl

class IterableIteratorRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        (p1 as Iterable<*>).iterator()

    companion object {
        @JvmField
        val INSTANCE = IterableIteratorRef(1, Iterable::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0)
    }
}
