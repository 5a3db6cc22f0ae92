/*
 * Answers package queries from a fixed list of entries, each cast to PackageFragmentDescriptor and
 * matched on its exact fqName. The fragment queries keep the matching entries. getSubPackages
 * ignores nameFilter, and when several entries share one name it returns that name once per entry.
 */
package app.theme.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class PackageFragmentList(
    val providers: ArrayList<Any?>
) : PackageFragmentSource {

    override fun getPackageFragments(fqName: FqName): List<Any?> {
        return providers.filter { (it as PackageFragmentDescriptor).fqName == fqName }
    }

    override fun getSubPackages(
        fqName: FqName,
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
        fqName: FqName,
        packageFragments: ArrayList<Any?>
    ) {
        for (element in providers) if ((element as PackageFragmentDescriptor).fqName == fqName) packageFragments.add(element)
    }

    /**
     * An empty list counts as missing. Otherwise a package is missing when no entry has exactly
     * this fqName, so a parent of existing packages still counts as missing.
     */
    override fun isMissingPackage(fqName: FqName): Boolean {
        return if (providers.isEmpty()) {
            true
        } else {
            providers.all { (it as PackageFragmentDescriptor).fqName != fqName }
        }
    }
}
