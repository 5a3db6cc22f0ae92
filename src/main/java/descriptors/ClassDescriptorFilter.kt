package descriptors

import M4.b_2
import M4.d_2
import M4.e_2
import x5.p_2

/**
 * Behavior is picked by kind: 1 accepts every descriptor, any other kind rejects descriptors whose
 * annotations match e_2.a; the list methods always return empty lists.
 */
public class ClassDescriptorFilter(@JvmField public val kind: Int) : b_2, d_2 {

    override fun a(classDescriptor: K4.e_2, descriptor: p_2): Boolean {
        return when(kind) {
            1 -> true
            else -> descriptor.annotations.g(e_2.a).not()
        }
    }

    override fun b(classDescriptor: K4.e_2) = listOf<Nothing>()
    override fun c(name: i5.f_2, classDescriptor: K4.e_2) = listOf<Nothing>()
    override fun d(classDescriptor: K4.e_2) = listOf<Nothing>()
    override fun e(classDescriptor: K4.e_2) = listOf<Nothing>()


    public companion object {
        @JvmField val annotationFilter = ClassDescriptorFilter(0)
        @JvmField val acceptAllFilter = ClassDescriptorFilter(1)
        @JvmField val emptyPartsProvider = ClassDescriptorFilter(2)
        @JvmField val defaultPartsProvider = ClassDescriptorFilter(3)
    }
}
