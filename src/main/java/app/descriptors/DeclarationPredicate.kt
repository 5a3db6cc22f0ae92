package app.descriptors

import declarations.Classifier
import declarations.TypeAlias

import kotlin.jvm.internal.Lambda

import functions.UnaryFunction

import types.ResolvedType
import types.TypeReference

import classes.ClassDeclaration

/**
 * mode selects the test; the shared instances below are the intended entry points.
 */
class DeclarationPredicate(arity: Int, val mode: Int) : Lambda<Any>(arity), UnaryFunction {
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
                val classifierDescriptor: Classifier? = type.typeConstructor().classifier();
                return if (classifierDescriptor != null && classifierDescriptor is TypeAlias) {
                    (classifierDescriptor as TypeAlias).aliasTarget() is ClassDeclaration
                } else {
                    false
                }
            }
            else -> {
                val type: TypeReference = argument as ResolvedType;
                val classifierDescriptor: Classifier? = type.typeConstructor().classifier();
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
