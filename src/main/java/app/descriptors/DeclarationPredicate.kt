/*
 * Tests a KotlinType's classifier as a one-argument function whose mode picks the rule: mode 0
 * accepts only type aliases that expand to a class, and any other mode accepts a class or an
 * alias. The companion holds one shared instance for each rule, and results come back as boxed
 * Booleans.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function1

import kotlin.reflect.jvm.internal.impl.types.KotlinType

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class DeclarationPredicate(arity: Int, val mode: Int) : Lambda<Any>(arity), Function1<Any?, Any> {
    companion object {
        /**
         * Mode 0: an alias whose expansion is not a ClassDescriptor gives false.
         */
        @JvmField
        val CLASS_ALIAS_FILTER = DeclarationPredicate(1, 0);

        @JvmField
        val CLASS_OR_ALIAS_FILTER = DeclarationPredicate(1, 1)
    }

    /**
     * The argument must be a non-null KotlinType, or the cast throws.
     */
    override fun invoke(argument: Any?): Any {
        when (mode) {
            0 -> {
                // True only when the classifier is a type alias whose target is a
                // ClassDescriptor; a missing classifier gives false.
                val type: KotlinType = argument as KotlinType;
                val classifierDescriptor: ClassifierDescriptor? = type.constructor.declarationDescriptor;
                return if (classifierDescriptor != null && classifierDescriptor is TypeAliasDescriptor) {
                    classifierDescriptor.classDescriptor is ClassDescriptor
                } else {
                    false
                }
            }
            else -> {
                // Every mode other than 0 lands here, so mode 5 acts like CLASS_OR_ALIAS_FILTER.
                val type: KotlinType = argument as KotlinType;
                val classifierDescriptor: ClassifierDescriptor? = type.constructor.declarationDescriptor;
                // Any other classifier, such as a type parameter, gives false.
                return if (classifierDescriptor != null && (classifierDescriptor is ClassDescriptor || classifierDescriptor is TypeAliasDescriptor)) {
                    true
                } else {
                    false
                }
            }
        }
    }
}
