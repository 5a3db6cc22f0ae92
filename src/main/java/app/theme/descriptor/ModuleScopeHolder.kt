/*
 * Keeps a module descriptor and a lookup function, and wraps the call of that function on the
 * module in the storage manager's lazy value, so it runs only when first read.
 */
package app.theme.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class ModuleScopeHolder(
    val moduleDescriptor: ModuleDescriptor,
    storageManager: StorageManager,
    val lookupFilter: (Any?) -> Any?
) {
    companion object

    private val scopeForOwnerModule = storageManager.createLazyValue(
        {
            lookupFilter.invoke(moduleDescriptor)
        },
    )
}
