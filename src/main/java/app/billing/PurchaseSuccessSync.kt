/*
 * Marks the user as pro in storage and only then clears busy and sets the restore status to
 * RESTORED.
 */
package app.billing

import androidx.datastore.preferences.core.edit

suspend fun BillingManager.purchaseSuccessSync() {
    proStatusStore.dataStore.edit { prefs -> prefs[ProStatusStore.proKey] = true }
    busyState.value = false
    purchaseState.value = RestoreStatus.RESTORED
}
