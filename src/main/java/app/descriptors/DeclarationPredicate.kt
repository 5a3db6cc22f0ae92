package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor as Classifier
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as TypeAlias

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function1 as UnaryFunction

import kotlin.reflect.jvm.internal.impl.types.KotlinType as ResolvedType
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeReference

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDeclaration

/**
 * mode selects the test; the shared instances below are the intended entry points.
 */
class DeclarationPredicate(arity: Int, val mode: Int) : Lambda<Any>(arity), UnaryFunction<Any?, Any> {
    companion object {
        @JvmField
        val CLASS_ALIAS_FILTER = DeclarationPredicate(1, 0);

        @JvmField
        val CLASS_OR_ALIAS_FILTER = DeclarationPredicate(1, 1)
    }

    override fun invoke(argument: Any?): Any {
        when (mode) {
            0 -> {
                // True only when the classifier is a type alias whose target is a
                // ClassDeclaration; a missing classifier gives false.
                val type: TypeReference = argument as ResolvedType;
                val classifierDescriptor: Classifier? = type.constructor.declarationDescriptor;
                return if (classifierDescriptor != null && classifierDescriptor is TypeAlias) {
                    (classifierDescriptor as TypeAlias).classDescriptor is ClassDeclaration
                } else {
                    false
                }
            }
            else -> {
                val type: TypeReference = argument as ResolvedType;
                val classifierDescriptor: Classifier? = type.constructor.declarationDescriptor;
                // Accepts either a class or a type alias directly, without checking where an alias
                // points.
                return if (classifierDescriptor != null && (classifierDescriptor is ClassDeclaration || classifierDescriptor is TypeAlias)) {
                    true
                } else {
                    false
                }
            }
        }
    }
}
