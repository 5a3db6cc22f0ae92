/*
 * Adapts a JavaElement to Annotated; toString puts the wrapper's class name before the element's
 * own text.
 */
package jvm.elements

import app.theme.descriptor.Annotated
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

class JavaElementWrapper(@JvmField val javaElement: JavaElement) : Annotated {
    override fun toString(): String {
        return this::class.java.name + ": " + javaElement
    }
}
