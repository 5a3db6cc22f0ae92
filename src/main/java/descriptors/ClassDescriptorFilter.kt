/*
 * Implements both the declaration filter and the additional class parts provider from the Kotlin
 * reflection deserialization package. The companion object holds four shared instances that differ
 * only by kind. Only kind 1 changes what the filter returns, so annotationFilter,
 * emptyPartsProvider and defaultPartsProvider all behave the same, whatever their names suggest.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Behavior is picked by kind: 1 accepts every descriptor, any other kind rejects descriptors whose
 * annotations hold the platform-dependent annotation; the list methods always return empty lists.
 */
public class ClassDescriptorFilter(@JvmField public val kind: Int) : PlatformDependentDeclarationFilter, AdditionalClassPartsProvider {

    /**
     * The annotation is looked up by its fully qualified name on the function's own annotations.
     * classDescriptor is never consulted.
     */
    override fun isFunctionAvailable(classDescriptor: ClassDescriptor, descriptor: SimpleFunctionDescriptor): Boolean {
        return when(kind) {
            1 -> true
            else -> descriptor.annotations.hasAnnotation(PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME()).not()
        }
    }

    override fun getSupertypes(classDescriptor: ClassDescriptor) = listOf<Nothing>()
    override fun getFunctions(name: Name, classDescriptor: ClassDescriptor) = listOf<Nothing>()
    override fun getFunctionsNames(classDescriptor: ClassDescriptor) = listOf<Nothing>()
    override fun getConstructors(classDescriptor: ClassDescriptor) = listOf<Nothing>()


    public companion object {
        // Kinds 0, 2 and 3 take the same code path, so swapping any two of these instances changes
        // nothing. Only acceptAllFilter lets annotated functions through.
        @JvmField val annotationFilter = ClassDescriptorFilter(0)
        @JvmField val acceptAllFilter = ClassDescriptorFilter(1)
        @JvmField val emptyPartsProvider = ClassDescriptorFilter(2)
        @JvmField val defaultPartsProvider = ClassDescriptorFilter(3)
    }
}
