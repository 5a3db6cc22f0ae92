package app.theme.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName as c_2

class PackageFragmentList(
    val providers: ArrayList<Any?>
) : PackageFragmentSource {

    override fun getPackageFragments(fqName: c_2): List<Any?> {
        return providers.filter { (it as PackageFragmentDescriptor).fqName == fqName }
    }

    override fun getSubPackages(
        fqName: c_2,
        nameFilter: (Any?) -> Boolean
    ): Collection<Any?> {
        // Yields the fqName of entries, not the entries themselves, keeping those that are not the
        // root and whose parent equals fqName.
        return providers
            .asSequence()
            .map {
                (it as PackageFragmentDescriptor).fqName
            }.filter {
                !it.isRoot && it.parent() == fqName
            }.toList()
    }

    override fun collectFragments(
        fqName: c_2,
        packageFragments: ArrayList<Any?>
    ) {
        // Appends to the caller's list instead of returning a new one.
        for (element in providers) if ((element as PackageFragmentDescriptor).fqName == fqName) packageFragments.add(element)
    }

    override fun isMissingPackage(fqName: c_2): Boolean {
        // An empty list counts as missing for every fqName.
        return if (providers.isEmpty()) {
            true
        } else {
            providers.all { (it as PackageFragmentDescriptor).fqName != fqName }
        }
    }
}
