/*
 * Stores the purchase result as the pro flag and clears busy only when purchased. Unless
 * preferCanceled is set, it also reports RESTORED or NOTHING_TO_RESTORE.
 */
package app.billing

import androidx.datastore.preferences.core.edit

suspend fun BillingManager.refreshProStatus(
    purchased: Boolean,
    preferCanceled: Boolean
) {
    proStatusStore.dataStore.edit { prefs -> prefs[ProStatusStore.proKey] = purchased }
    if (purchased) {
        busyState.value = false
    }
    if (!preferCanceled) {
        purchaseState.value =
            if (purchased) RestoreStatus.RESTORED else RestoreStatus.NOTHING_TO_RESTORE
    }
}
