package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ItemContentRenderer(
    val content: NativeAdSlot,
    val kind: Int
) {
    // Kind 0 shows the ad alone; any other kind puts a 4 dp gap above it.
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // With a nonzero kind, a 4 dp gap is placed above the ad.
        if (kind != 0) {
            Spacer(Modifier.height(4.dp))
        }
        NativeAdCard(content)
    }
}
