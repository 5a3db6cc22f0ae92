package app.themes.saf

import android.content.Context
import android.net.Uri

/** Tests on SAF document ids and names for the MIUI themes folder. */
object UriChecks {
    /**
     * Must match the whole path after the volume prefix, ignoring case, with an optional trailing
     * slash. "MIUI", "miui/Theme/" and "MIUI/themes" pass; "MIUI/themes/x" does not.
     */
    private val miuiPath = Regex("""MIUI(/themes?)?/?""", RegexOption.IGNORE_CASE)

    /** "primary:MIUI" or "primary:MIUI/themes" on the built-in storage. */
    fun isPrimaryStorage(documentId: String): Boolean =
        documentId.startsWith("primary:") && miuiPath.matches(documentId.substringAfter(':'))

    /** The same folders on a removable volume, whose id starts with its volume id. */
    fun isSecondaryStorage(documentId: String): Boolean =
        !documentId.startsWith("primary:") && documentId.contains(':') && miuiPath.matches(documentId.substringAfter(':'))

    /**
     * Only the name is compared, so any folder with one of these names passes, whatever its
     * parent.
     */
    fun isMiuiDocument(displayName: String): Boolean =
        displayName.equals("MIUI", ignoreCase = true) || displayName.equals("themes", ignoreCase = true) ||
            displayName.equals("theme", ignoreCase = true)
}

/** Reads one string column of [uri] through the content resolver; null when absent or unreadable. */
fun queryColumn(context: Context, uri: Uri, column: String): String? = runCatching {
    // Null when the provider returns no cursor, when the column is null, or when the query throws,
    // e.g. a SecurityException after access is lost.
    context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
    }
}.getOrNull()
