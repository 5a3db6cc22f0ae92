package app.billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Connection callback of the billing client (kind 4 of the merged app.delegate.Delegate).
 */
class BillingConnectionListener(private val target: BillingManager) : BillingClientStateListener {

    /**
     * Only the flag is cleared; a pending restore stays pending until the next setup result.
     */
    override fun onBillingServiceDisconnected() {
        (target as BillingManager).connected = false
    }

    override fun onBillingSetupFinished(result: BillingResult) {

        val manager = target as BillingManager

        // Response code 0 is success: a pending restore takes priority over the normal refresh,
        // and the flag is cleared first so it runs only once.
        if (result.responseCode == 0) {
            manager.connected = true
            // The lifetime product is queried on every successful setup, restore or not.
            manager.queryLifetimeProduct()
            if (manager.connectPending) {
                manager.connectPending = false
                // The restore path passes false and the normal refresh passes true.
                manager.queryPurchases(false)
            } else {
                manager.queryPurchases(true)
            }
            return
        }

        // On failure, only a pending restore reports an error; otherwise the failure leaves no
        // state beyond the missing connection.
        if (manager.connectPending) {
            manager.connectPending = false
            manager.purchaseState.value = RestoreStatus.ERROR

            // A blank debug message falls back to the fixed text "billing_restore_failed", so the
            // error state is never empty.
            val msg = result.debugMessage
            val final =
                if (msg.isBlank()) "billing_restore_failed" else msg
            manager.errorState.value = final
        }
    }
}
