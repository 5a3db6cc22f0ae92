package com.miui.xiaomi.themess.presentation.paywall

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingConnectionListener
import app.billing.BillingManager
import app.billing.RestoreStatus
import com.android.billingclient.api.BillingFlowParams
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import paywall.PaywallUiState
import paywall.findActivity

@HiltViewModel
class PaywallViewModel @Inject constructor(
    val billingManager: BillingManager
) : ViewModel() {

    /**
     * combine emits only after all five billing flows have produced a value; until then the
     * initial state below is shown.
     */
    val paywallState = combine(

        billingManager.proStatus,

        billingManager.prices,

        billingManager.busy,

        billingManager.errors,

        billingManager.purchaseStates

    ) { isProUser, price, isBusy, errorMessage, restoreStatus ->

        PaywallUiState(

            isPro = isProUser,

            formattedPrice = price,

            isPurchasing = isBusy,

            errorMessage = errorMessage,

            restoreStatus = restoreStatus

        )

    }.stateIn(

        scope = viewModelScope,

        started = SharingStarted.WhileSubscribed(5_000),

        initialValue = PaywallUiState(

            isPro = false,

            formattedPrice = null,

            isPurchasing = false,

            errorMessage = null,

            restoreStatus = RestoreStatus.IDLE

        )

    )

    /**
     * The connected check keeps repeated ViewModel creation from opening a second billing
     * connection.
     */
    init {

        // Connect the billing client once if it is not connected yet
        if (!billingManager.connected) {

            billingManager
                .billingClient
                .startConnection(
                    BillingConnectionListener(billingManager)
                )
        }
    }

    /** Starts the Play purchase of the lifetime product from the activity behind [ctx]. */
    fun purchaseLifetime(ctx: Context) {
        val vm = this
        // The error is cleared before the activity lookup so a stale message is gone even
        // when no activity is found.
        vm.billingManager.errorState.value = null
        val activity = ctx.findActivity()
        if (activity == null) return

        val billing = vm.billingManager
        billing.errorState.value = null
        val details = billing.productDetails
        // Without product details no flow launches; the error is set and the product query is
        // called so a later tap can succeed.
        if (details == null) {
            billing.errorState.value = "product_unavailable"
            billing.queryLifetimeProduct()
        } else {
            billing.busyState.value = true
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details).build()
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams)).build()
            val result = billing.billingClient.launchBillingFlow(activity, flowParams)
            // A response code other than 0 means the flow did not start, so the busy flag
            // is reset; a blank debug message becomes "billing_error:" plus the code.
            if (result.responseCode != 0) {
                billing.busyState.value = false
                val debugMessage = result.debugMessage
                billing.errorState.value =
                    if (debugMessage.isBlank()) "billing_error:${result.responseCode}" else debugMessage
            }
        }
    }

    /** Looks up the purchases again and reports the result as the restore status. */
    fun restorePurchases() {
        billingManager.connect(false)
    }
}
