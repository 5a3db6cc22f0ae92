package app.metadata

import reflection.DeclarationContainer

import proto.FunctionProto

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.H_2

import functions.BinaryFunction

import deserialization.MemberLoader

/**
 * Callable reference to MemberLoader.loadFunction taking two arguments: the receiver and the
 * proto.
 */
object FunctionLoader : FunctionReference(2), BinaryFunction {
    override fun getName(): String {
        return "loadFunction"
    }

    override fun getOwner(): DeclarationContainer {
        return H_2.a.b(MemberLoader::class.java)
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
