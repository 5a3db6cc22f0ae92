package app.theme.descriptor

import i5.c_2
import kotlin.jvm.internal.Lambda

class FqNameFilterFunction(
    val fqName: c_2,
    val mode: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Mode 0 returns true when d() is false and e() equals fqName. Any other mode returns
     * f(fqName) on the argument.
     */
    override fun invoke(packageFragmentProvider: Any?): Any? {
        return when (mode) {
            0 -> {
                val classId = (packageFragmentProvider as c_2)
                !classId.d() && classId.e() == fqName
            }

            else -> (packageFragmentProvider as L4.h_2).f(fqName)
        }
    }
}
