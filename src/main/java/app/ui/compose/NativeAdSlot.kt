/*
 * Holds the observable ad provider that NativeAdCard reads.
 */
package app.ui.compose

import androidx.compose.runtime.mutableStateOf
import app.ads.AdViewProvider

class NativeAdSlot {
    @JvmField
    internal val adState = mutableStateOf<AdViewProvider?>(null)
}
