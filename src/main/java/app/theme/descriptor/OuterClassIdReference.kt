package app.theme.descriptor

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * A callable reference to getOuterClassId on i5.b_2. The name, owner and signature serve Kotlin
 * reflection, and invoke just calls f().
 */
object OuterClassIdReference : FunctionReference(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return (p1 as i5.b_2).f()
    }

    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(i5.b_2::class.java)
    }

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }
}
