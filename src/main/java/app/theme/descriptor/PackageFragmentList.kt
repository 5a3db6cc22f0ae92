package app.theme.descriptor

import i5.c_2

class PackageFragmentList(
    val providers: ArrayList<Any?>
) : PackageFragmentSource {

    override fun getPackageFragments(fqName: c_2): List<Any?> {
        return providers.filter { (it as N4.F_2).f == fqName }
    }

    override fun getSubPackages(
        fqName: c_2,
        nameFilter: (Any?) -> Boolean
    ): Collection<Any?> {
        // Yields the f values of entries, not the entries themselves, keeping those whose d() is
        // false and whose e() equals fqName.
        return providers
            .asSequence()
            .map {
                (it as N4.F_2).f
            }.filter {
                !it.d() && it.e() == fqName
            }.toList()
    }

    override fun collectFragments(
        fqName: c_2,
        packageFragments: ArrayList<Any?>
    ) {
        // Appends to the caller's list instead of returning a new one.
        for (element in providers) if ((element as N4.F_2).f == fqName) packageFragments.add(element)
    }

    override fun isMissingPackage(fqName: c_2): Boolean {
        // An empty list counts as missing for every fqName.
        return if (providers.isEmpty()) {
            true
        } else {
            providers.all { (it as N4.F_2).f != fqName }
        }
    }
}
