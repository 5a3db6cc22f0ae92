package util

/**
 * Text clean-up for names shown in lists.
 */
object TextUtils {

    /** Drops emoji (symbols outside the basic plane, pictographs and their joiners) and trims. */
    fun emojiClean(text: String): String = buildString {
        // This works by code point, so a surrogate pair is dropped whole and never leaves half a
        // character.
        text.codePoints().forEach { cp ->
            val emoji = Character.isSupplementaryCodePoint(cp) ||
                Character.getType(cp) == Character.OTHER_SYMBOL.toInt() ||
                cp == 0x200D || cp in 0xFE00..0xFE0F
            // Dropped emoji can leave runs of spaces, which the regex then collapses to one.
            if (!emoji) appendCodePoint(cp)
        }
    }.replace(Regex("\\s+"), " ").trim()
}
