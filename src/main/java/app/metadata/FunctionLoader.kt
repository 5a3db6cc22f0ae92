package app.metadata

import kotlin.reflect.KDeclarationContainer

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection

import kotlin.jvm.functions.Function2

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * Callable reference to MemberDeserializer.loadFunction taking two arguments: the receiver and the
 * proto.
 */
object FunctionLoader : FunctionReference(2), Function2<Any?, Any?, Any?> {
    override val name: String get() {
        return "loadFunction"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the referenced method; it must match loadFunction for reference
        // equality and reflection.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    /**
     * p0 must be a MemberDeserializer and p1 a ProtoBuf.Function, or the casts throw.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        val loader: MemberDeserializer = p0 as MemberDeserializer
        val proto: ProtoBuf.Function = p1 as ProtoBuf.Function
        return loader.loadFunction(proto)
    }
}
