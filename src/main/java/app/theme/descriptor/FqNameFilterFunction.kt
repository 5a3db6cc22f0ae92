package app.theme.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.name.FqName as c_2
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
                !classId.isRoot && classId.parent() == fqName
            }

            else -> PackageFragmentProviderKt.packageFragments(packageFragmentProvider as PackageFragmentProvider, fqName)
        }
    }
}
