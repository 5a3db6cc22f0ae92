package app.metadata

import kotlin.reflect.KDeclarationContainer as DeclarationContainer

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as FunctionProto

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection

import kotlin.jvm.functions.Function2 as BinaryFunction

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as MemberLoader

/**
 * Callable reference to MemberLoader.loadFunction taking two arguments: the receiver and the
 * proto.
 */
object FunctionLoader : FunctionReference(2), BinaryFunction<Any?, Any?, Any?> {
    override val name: String get() {
        return "loadFunction"
    }

    override fun getOwner(): DeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberLoader::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the referenced method; it must match loadFunction for reference
        // equality and reflection.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    /**
     * p0 must be a MemberLoader and p1 a FunctionProto, or the casts throw.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        val loader: MemberLoader = p0 as MemberLoader
        val proto: FunctionProto = p1 as FunctionProto
        return loader.loadFunction(proto)
    }
}
