package app.theme.descriptor

class ModuleScopeHolder(
    val moduleDescriptor: N4.b_2,
    storageManager: y5.o_2,
    val lookupFilter: (Any?) -> Any?
) {
    companion object

    /**
     * Computed once through the storage manager, by passing moduleDescriptor to lookupFilter.
     */
    private val scopeForOwnerModule by y5.i_2(
        storageManager as y5.l_2,
        {
            val ownerModule = moduleDescriptor
            lookupFilter.invoke(ownerModule)
        },
        0
    )
}
