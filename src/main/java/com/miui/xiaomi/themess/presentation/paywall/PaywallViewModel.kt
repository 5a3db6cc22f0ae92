package com.miui.xiaomi.themess.presentation.paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import app.billing.RestoreStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import app.delegate.Delegate
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import paywall.PaywallUiState

@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val billingManager: BillingManager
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

            isProUser = isProUser,

            price = price,

            isBusy = isBusy,

            errorMessage = errorMessage,

            restoreStatus = restoreStatus

        )

    }.stateIn(

        scope = viewModelScope,

        started = SharingStarted.WhileSubscribed(5_000),

        initialValue = PaywallUiState(

            isProUser = false,

            price = null,

            isBusy = false,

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
                    Delegate(billingManager,4)
                )
        }
    }
}
