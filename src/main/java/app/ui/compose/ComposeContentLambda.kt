/*
 * Turns one composable call with two untyped arguments, p1 and p2, into one of three pieces of UI,
 * picked by kind. For kinds 0 and 1, holder is a theme list, p2 is an index into it, callback is
 * the click handler and context is an Android Context. In those kinds the chosen theme becomes a
 * clickable GlassSurface card. In the other case, the constructor fields carry navigation state,
 * and p1 and p2 are the animation scope and the back stack entry.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import com.miui.xiaomi.themess.domain.model.Theme
import navigation.EntryContentLambda
import ui.theme.AppShapes

// kind 0: featured theme card, kind 1: related theme card, otherwise: navigation entry content
class ComposeContentLambda(
    val holder: Any,
    val callback: Any,
    val context: Any,
    val kind: Int
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        // Every branch casts its fields without checks, so fields of the wrong types throw
        // ClassCastException during composition. An index outside the list throws
        // IndexOutOfBoundsException.
        when (kind) {
            0 -> {
                val items = holder as List<*>
                // The click lambda captures this theme, so a tap reports the item found at p2 when
                // the card was composed.
                val theme = items[p2 as Int] as Theme
                GlassSurface(
                    modifier = Modifier.width(120.dp).fillMaxHeight()
                        .clickable { (callback as (Theme) -> Unit)(theme) },
                    shape = AppShapes.largeShape,
                    content = { FeaturedImageContent(context as Context, theme)() }
                )
            }
            // This branch differs from kind 0 only in its width, 108 dp against 120 dp, and in
            // drawing RelatedThemeImage directly rather than calling what FeaturedImageContent
            // returns.
            1 -> {
                val items = holder as List<*>
                val theme = items[p2 as Int] as Theme
                GlassSurface(
                    modifier = Modifier.width(108.dp).fillMaxHeight()
                        .clickable { (callback as (Theme) -> Unit)(theme) },
                    shape = AppShapes.largeShape,
                    content = { RelatedThemeImage(context as Context, theme) }
                )
            }
            else -> {
                val currentEntry = p2 as NavBackStackEntry?
                // When the flag is off, the entry is resolved from the visible back stack
                val entry = if ((callback as MutableState<Boolean>).value) {
                    currentEntry
                } else {
                    val stack = (context as State<List<NavBackStackEntry>>).value
                    // lastOrNull matches by equality and gives null when p2 is null or is no
                    // longer on the stack.
                    stack.lastOrNull { it == currentEntry }
                }
                // A null entry composes nothing for this frame.
                if (entry != null) {
                    // Provides the entry's owners, with saved state held through holder, around
                    // content built from this entry and the scope p1.
                    entry.LocalOwnersProvider(
                        holder as SaveableStateHolder,
                        EntryContentLambda(3, entry, p1 as AnimatedContentScope)
                    )
                }
            }
        }
    }
}
