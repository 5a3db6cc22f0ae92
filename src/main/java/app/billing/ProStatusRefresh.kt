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
            if (purchased) RestoreStatus.SUCCESS else RestoreStatus.NOT_FOUND
    }
}
