/*
 * Handles the answer of a Play Billing purchases query. A failed query sets an ERROR status and a
 * message, unless preferCanceled marks a quiet refresh. A successful query checks whether any
 * purchase holds the pro product in the PURCHASED state. That verdict goes to refreshProStatus in
 * a coroutine on the manager's scope, since this callback itself does not run in a coroutine.
 */
package com.yandex.mobile.ads.impl

import app.billing.BillingManager
import app.billing.RestoreStatus
import app.billing.refreshProStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.launch

/**
 * Answer of BillingManager.queryPurchases: the pro flag follows whether a purchased lifetime
 * product is among the purchases. A silent refresh (preferCanceled) reports no restore result.
 */
class N2_2(
    private val preferCanceled: Boolean,
    private val manager: BillingManager
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            if (!preferCanceled) {
                manager.purchaseState.value = RestoreStatus.ERROR
                // When the billing library gives a blank debug message, the fixed key
                // billing_restore_failed is used instead.
                manager.errorState.value = result.debugMessage.ifBlank { "billing_restore_failed" }
            }
            // On failure the pro flag is left as it was; only a successful query reaches
            // refreshProStatus.
            return
        }
        // Pending purchases do not count. An empty list yields false, and that false is still
        // passed on to refreshProStatus.
        val purchased = purchases.any { purchase ->
            purchase.products.contains(BillingManager.PRO_PRODUCT_ID) &&
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        manager.scope.launch {
            manager.refreshProStatus(purchased, preferCanceled)
        }
    }
}
