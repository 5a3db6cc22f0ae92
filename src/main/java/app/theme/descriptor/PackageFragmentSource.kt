package app.theme.descriptor

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Package fragments by package name, as PackageFragmentList holds them.
 */
interface PackageFragmentSource {
    fun getPackageFragments(fqName: FqName): List<Any?>

    fun getSubPackages(fqName: FqName, nameFilter: (Any?) -> Boolean): Collection<Any?>

    /**
     * Appends the fragments to the given list instead of returning a new one.
     */
    fun collectFragments(fqName: FqName, packageFragments: ArrayList<Any?>)

    fun isMissingPackage(fqName: FqName): Boolean
}
