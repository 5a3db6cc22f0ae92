package paywall

import app.billing.RestoreStatus

/**
 * Paywall UI State (snapshot).
 *
 * - isPro: dùng làm điều kiện auto-dismiss ở PaywallScreen.
 * - formattedPrice: giá đã định dạng, có thể null.
 * - isPurchasing: true khi đang mua.
 * - errorMessage: error key; resolve qua Context trong PaywallScreen để dịch sang string thật khi display.
 * - restoreStatus: trạng thái restore, consume ở PaywallScreen.
 */
data class PaywallUiState(
  val isPro: Boolean,
  val formattedPrice: String?,
  val isPurchasing: Boolean,
  val errorMessage: String?,
  val restoreStatus: RestoreStatus,
)
