package app.ui.compose

import com.miui.xiaomi.themess.domain.model.Theme

// Content type lookup for lazy list items; every item gets the null type
internal class ListItemAccessor(
    private val items: List<Theme>,
    private val kind: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item makes an out-of-range index throw instead of silently returning null.
        items[index]
        return null
    }
}
