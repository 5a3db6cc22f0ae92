/*
 * Pairs a Java class with its ClassId, but equality and hashing use only the class, so two keys
 * with the same class match whatever their classId.
 */
package jvm.elements

import kotlin.reflect.jvm.internal.impl.name.ClassId

class ClassKey(
    @JvmField val javaClass: Class<*>,
    @JvmField val classId: ClassId
) {


    /**
     * For example, a.b.C becomes a/b/C.class; only dots are replaced, so a nested name keeps its
     * $.
     */
    val resourcePath: String
        get() = javaClass.name.replace('.', '/') + ".class"

    override fun equals(other: Any?): Boolean {

        return (other is ClassKey && this.javaClass == other.javaClass)
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return this::class.java.name + ": " + javaClass
    }
}
