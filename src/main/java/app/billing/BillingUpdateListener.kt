/*
 * Receives purchase results and acknowledgement replies from Play Billing and turns them into
 * changes to the manager's state. A purchased pro product is acknowledged first when needed.
 * purchaseSuccessSync runs once acknowledgement succeeds, or straight away if the purchase was
 * already acknowledged, and it stores the pro flag. Cancellation only clears the busy flag, while
 * any other failure also publishes an error message.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

class BillingUpdateListener(
    private val manager: BillingManager
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null list under OK is ignored, and purchases of other products or ones not yet
                // in the PURCHASED state are skipped.
                purchases?.forEach { purchase ->
                    val isProPurchase =
                        purchase.products.contains(BillingManager.PRO_PRODUCT_ID) &&
                            purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    if (isProPurchase) {
                        if (!purchase.isAcknowledged) {
                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // A new listener bound to the same manager receives the reply in
                            // onAcknowledgePurchaseResponse.
                            manager.billingClient.acknowledgePurchase(
                                params,
                                BillingUpdateListener(manager)
                            )
                        } else {
                            manager.scope.launch {
                                manager.purchaseSuccessSync()
                            }
                        }
                    }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                manager.busyState.value = false
            }

            else -> {
                manager.busyState.value = false
                // When Play gives a blank debug message, the text is built from the code, so
                // response code 3 yields billing_error:3.
                manager.errorState.value =
                    result.debugMessage.takeIf { it.isNotBlank() }
                        ?: "billing_error:${result.responseCode}"
            }
        }
    }

    /**
     * A failure leaves the stored pro flag unchanged and reports the debug message, or
     * billing_acknowledge_failed if that message is blank.
     */
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            manager.scope.launch {
                manager.purchaseSuccessSync()
            }
        } else {
            manager.busyState.value = false
            manager.errorState.value =
                result.debugMessage.ifBlank { "billing_acknowledge_failed" }
        }
    }
}
