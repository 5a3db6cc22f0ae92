package app.theme.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.jvm.internal.Lambda

class FqNameFilterFunction(
    val fqName: FqName,
    val mode: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Mode 0 returns true when the argument is not the root and its parent equals fqName. Any other
     * mode returns the argument's package fragments for fqName.
     */
    override fun invoke(packageFragmentProvider: Any?): Any? {
        return when (mode) {
            0 -> {
                val subPackage = (packageFragmentProvider as FqName)
                !subPackage.isRoot && subPackage.parent() == fqName
            }

            else -> PackageFragmentProviderKt.packageFragments(packageFragmentProvider as PackageFragmentProvider, fqName)
        }
    }
}
