package app.theme.descriptor

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * A callable reference to getOuterClassId on ClassId. The name, owner and signature serve Kotlin
 * reflection, and invoke just calls it.
 */
object OuterClassIdReference : FunctionReference(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return (p1 as ClassId).outerClassId
    }

    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ClassId::class.java)
    }

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }
}
