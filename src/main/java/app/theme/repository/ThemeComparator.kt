/*
 * Orders themes for a Comparator<Any> caller, where the meaning of key depends on mode: a search
 * string in mode 0, otherwise a function from Theme to a value. A key or item of the wrong type
 * throws ClassCastException.
 */
package app.theme.repository

import com.miui.xiaomi.themess.domain.model.Theme

import java.util.Comparator

/**
 * Mode 0 puts themes whose compatibility contains [key] first;
 * any other mode orders by the string that the selector [key] returns.
 */
internal class ThemeComparator<Key>(
    private val key: Key,
    private val mode: Int
) : Comparator<Any> {

    override fun compare(a: Any?, b: Any?): Int = when (mode) {
        0 -> {
            val valB = (b as Theme).metaData
                .compatibility
                .contains(
                    other = key as String,
                    ignoreCase = true
                )

            val valA = (a as Theme).metaData
                .compatibility
                .contains(
                    other = key,
                    ignoreCase = true
                )

            // The arguments are swapped so a match sorts first: if a matches and b does not,
            // compareValues(false, true) gives -1.
            compareValues(a = valB, b = valA)
        }
        else -> {
            val itemA = a as Theme
            @Suppress("UNCHECKED_CAST")
            val selector = key as (Theme) -> Any
            // Values compare as strings, so 10 sorts before 9.
            val valA = selector(itemA).toString()
            val valB = selector(b as Theme).toString()
            compareValues(a = valA, b = valB)
        }
    }
}
