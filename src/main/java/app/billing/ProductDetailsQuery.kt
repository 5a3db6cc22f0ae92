/*
 * Looks up one product through the suspending Play Billing query and, on success, keeps the first
 * result and its formatted one-time price.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

suspend fun BillingManager.fetchProductDetails(
    product: QueryProductDetailsParams.Product
) {
    val params = QueryProductDetailsParams.newBuilder()
        .setProductList(listOf(product))
        .build()
    val result = billingClient.queryProductDetails(params)
    // A failed response or an empty or null list returns without touching state, so any earlier
    // details and price remain.
    if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
    // A product with no one-time offer still sets productDetails but clears the price to null.
    val details = result.productDetailsList?.firstOrNull() ?: return
    productDetails = details
    priceState.value = details.oneTimePurchaseOfferDetails?.formattedPrice
}
