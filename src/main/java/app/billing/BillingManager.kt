/*
 * Holds the Play Billing client and exposes price, busy, error and restore-status flows for
 * readers, while the listeners and extension functions in this package write the mutable states
 * behind them. Purchase updates go to BillingUpdateListener, which ends in purchaseSuccessSync
 * storing the pro flag. Product lookups run on the main-thread scope and fill productDetails and
 * the price. connect starts the client when it is not connected, and otherwise queries owned
 * purchases at once. Unless preferCanceled is set, both paths first mark the restore status
 * IN_PROGRESS.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.yandex.mobile.ads.impl.N2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Owns Google Play Billing helpers and billing-specific state.
 */
class BillingManager(
    context: Context,
    val proStatusStore: ProStatusStore
) {
    /**
     * The SupervisorJob means one failed product lookup or purchase-sync coroutine launched here
     * does not cancel the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Each mutable state is public so listeners and extension functions can write it, and each
     * read-only view below mirrors the state just above it.
     */
    val priceState = MutableStateFlow<String?>(null)
    val prices: StateFlow<String?> = priceState.asStateFlow()
    val busyState = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = busyState.asStateFlow()
    val errorState = MutableStateFlow<String?>(null)
    val errors: StateFlow<String?> = errorState.asStateFlow()
    val purchaseState = MutableStateFlow(RestoreStatus.IDLE)
    val purchaseStates: StateFlow<RestoreStatus> = purchaseState.asStateFlow()
    val proStatus = proStatusStore.proFlow

    /**
     * Every purchase update from Play goes to a BillingUpdateListener bound to this manager, and
     * pending purchases are allowed for one-time products.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(BillingUpdateListener(this))
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    /**
     * Set by fetchProductDetails only after a successful query that returns at least one product,
     * and null until then.
     */
    @Volatile var productDetails: ProductDetails? = null
    @Volatile var connected = false
    @Volatile var connectPending = false

    fun queryLifetimeProduct() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("lifetime_pro")
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        scope.launch {
            fetchProductDetails(product)
        }
    }

    /**
     * With preferCanceled true the restore status is left as it is, and the same flag is handed on
     * to the callback that receives the query result.
     */
    fun queryPurchases(preferCanceled: Boolean) {
        if (!preferCanceled) {
            purchaseState.value = RestoreStatus.IN_PROGRESS
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(params, N2_2(preferCanceled, this@BillingManager))
    }

    /**
     * For example, connect(false) while disconnected sets connectPending, shows IN_PROGRESS and
     * starts the connection, while connect(true) while connected only runs queryPurchases(true).
     */
    fun connect(preferCanceled: Boolean) {
        if (connected) {
            queryPurchases(preferCanceled)
        } else {
            if (!preferCanceled) {
                connectPending = true
                purchaseState.value = RestoreStatus.IN_PROGRESS
            }
            if (!connected) {
                billingClient.startConnection(BillingConnectionListener(this))
            }
        }
    }

    fun setLoading(loading: Boolean) {
        busyState.value = loading
    }

    fun clearRestoreStatus() {
        purchaseState.value = RestoreStatus.IDLE
    }

    companion object {
        /**
         * The same id is queried by queryLifetimeProduct and matched against each purchase's
         * product list.
         */
        const val PRO_PRODUCT_ID = "lifetime_pro"
    }
}
