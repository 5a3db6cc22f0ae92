/*
 * Shows the paywall: it collects the view model's paywall state, picks the text resources for the
 * given variant, and draws PaywallLayout inside a transparent, full-size Scaffold with a snackbar
 * host. Two LaunchedEffects react to the state. One closes the screen when isPro becomes true. The
 * other turns a finished restore into a snackbar message and then resets the restore status
 * through the billing manager. Purchase and restore taps go to the view model, and error keys
 * become text through resolveErrorMessage.
 */
package paywall

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.billing.RestoreStatus
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel

@Composable
fun PaywallScreen(
  onClose: () -> Unit,
  modifier: Modifier = Modifier,
  variant: PaywallState,
  model: PaywallViewModel = viewModel(),
) {
  val state by model.paywallState.collectAsState()
  val context = LocalContext.current
  val snackbarHostState = remember { SnackbarHostState() }
  // Each branch passes four string resource ids in the same order, so the layout gets a matching
  // set of texts for the chosen variant.
  val copy = when (variant) {
    PaywallState.Welcome -> PaywallCopy(
      R.string.paywall_title_primary,
      R.string.paywall_subtitle_primary,
      R.string.paywall_features_primary,
      R.string.paywall_cta_primary,
    )
    PaywallState.Classic -> PaywallCopy(
      R.string.paywall_title_secondary,
      R.string.paywall_subtitle_secondary,
      R.string.paywall_features_secondary,
      R.string.paywall_cta_secondary,
    )
    PaywallState.Apply -> PaywallCopy(
      R.string.paywall_permission_title,
      R.string.paywall_permission_body,
      R.string.paywall_permission_features,
      R.string.paywall_permission_cta,
    )
  }

  // Auto-dismiss khi isPro flip true
  LaunchedEffect(state.isPro) {
    // The effect re-runs only when isPro changes. If isPro is already true on first composition,
    // the screen closes at once.
    if (state.isPro) onClose()
  }

  // Consumer for restore status -> Snackbar
  LaunchedEffect(state.restoreStatus) {
    // IN_PROGRESS and IDLE give null, so no snackbar is shown while a restore is running or after
    // the status has been reset.
    val message = when (state.restoreStatus) {
      RestoreStatus.IDLE            -> null
      RestoreStatus.IN_PROGRESS     -> null
      RestoreStatus.RESTORED        -> context.getString(R.string.paywall_restore_success)
      RestoreStatus.NOTHING_TO_RESTORE -> context.getString(R.string.paywall_restore_nothing_to_restore)
      RestoreStatus.ERROR           -> {
        val key = state.errorMessage
        // A null error key falls back to the generic error text rather than showing nothing.
        if (key != null) resolveErrorMessage(context, key)
                  else context.getString(R.string.paywall_error_generic)
              }
          }
    // Returning early also skips clearRestoreStatus, so a null-message status stays as it is.
    if (message == null) return@LaunchedEffect
    // showSnackbar suspends until the snackbar is dismissed, so the status is cleared only
    // afterwards. If restoreStatus changes first, the effect restarts and cancels this run.
    snackbarHostState.showSnackbar(message)
    // Reset restore status to IDLE once the message has been shown
    model.billingManager.clearRestoreStatus()
  }

  Scaffold(
    modifier = modifier.fillMaxSize(),
    snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    containerColor = Color.Transparent,
    contentWindowInsets = WindowInsets(0, 0, 0, 0),
    content = { innerPadding ->
      Box(
        modifier = Modifier
          .fillMaxSize()
          .padding(innerPadding),
        contentAlignment = Alignment.Center,
      ) {
        PaywallLayout(
          variant = copy,
          formattedPrice = state.formattedPrice,
          isPurchasing = state.isPurchasing,
          onPurchase = { activity ->
            model.purchaseLifetime(activity)
          },
          onRestore = { model.restorePurchases() },
          onClose = onClose,
        )
      }
    }
  )
}

/**
 * Render error message key thành string thân thiện.
 * - "product_unavailable" -> paywall_error_product_unavailable
 * - "billing_restore_failed" -> error_restore_failed
 * - "billing_acknowledge_failed" -> error_acknowledge_failed
 * - "billing_error:{N}" -> error_billing_with_code(N)
 * - Các key khác -> trả về nguyên key, sẽ hiển thị thô.
 */
private fun resolveErrorMessage(context: Context, key: String): String = when {
  // Keys are checked in order. Any key that matches no case is returned unchanged and shown as raw
  // text.
  key == "product_unavailable"       -> context.getString(R.string.paywall_error_product_unavailable)
  key == "billing_restore_failed"    -> context.getString(R.string.error_restore_failed)
  key == "billing_acknowledge_failed" -> context.getString(R.string.error_acknowledge_failed)
  key.startsWith("billing_error:")   -> {
    // For example, "billing_error:42" gives code 42, while "billing_error:abc" fails toIntOrNull
    // and gives 0.
    val code = key.substringAfter(":", key).toIntOrNull() ?: 0
    context.getString(R.string.error_billing_with_code, code)
  }
  else                               -> key  // fallback raw
}
