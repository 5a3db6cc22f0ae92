package app.themes.saf

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.support.DocumentPermissionChecker
import app.theme.cache.ThemeFolderSettings
import java.io.InputStream
import kotlinx.coroutines.flow.first

class ThemeFolderWriter(
    private val context: Context,
    private val folderPreferences: ThemeFolderSettings,
) {
    /** Returns the stored MIUI themes folder SAF URI if the app still holds a persisted
     * write grant for it. Returns null when nothing is stored or the grant was revoked. */
    suspend fun restoreFolderUri(): Uri? {
        val stored = folderPreferences.folderUriFlow.first() ?: return null
        val uri = Uri.parse(stored as String)
        return if (hasPersistedWritePermission(uri)) uri else null
    }

    /** Checks that [uri] has a persisted SAF write grant. */
    fun hasPersistedWritePermission(uri: Uri): Boolean =
        context.contentResolver.persistedUriPermissions.any { it.uri == uri && it.isWritePermission }

    /** Returns true when [uri] looks like the MIUI or MIUI/themes folder. */
    fun isMiuiThemesFolder(uri: Uri): Boolean {
        val documentId = runCatching { DocumentsContract.getTreeDocumentId(uri) }.getOrNull() ?: return false
        // A primary or secondary storage root is accepted without looking up its display name.
        if (UriChecks.isPrimaryStorage(documentId)) return true
        if (UriChecks.isSecondaryStorage(documentId)) return true
        val treeDocumentId = DocumentsContract.getTreeDocumentId(uri)
        val documentUri = DocumentsContract.buildDocumentUriUsingTree(
            uri,
            if (DocumentsContract.isDocumentUri(context, uri)) DocumentsContract.getDocumentId(uri) else treeDocumentId,
        )
        val displayName = queryColumn(context, documentUri, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
            ?: return false
        // The display name must match, and the tree id must also contain "miui" in any case.
        return UriChecks.isMiuiDocument(displayName) && documentId.contains("miui", ignoreCase = true)
    }

    /** Validates [uri], takes a persistable read/write grant if missing and stores it as the themes folder. */
    suspend fun grantFolderAccess(uri: Uri): Result<Unit> = runCatching {
        require(isMiuiThemesFolder(uri)) { "Please select the MIUI or MIUI/themes folder." }
        // The grant is taken only when none is persisted yet, so calling this again on an already
        // granted folder skips that step.
        if (!hasPersistedWritePermission(uri)) {
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
        }
        // The URI is saved only after validation and the grant both succeed; any exception leaves
        // the stored value as it was.
        folderPreferences.saveFolderUri(uri.toString())
    }

    /** Copies [inputStream] to [fileName] inside the themes folder, overwriting any existing file of the same name. */
    fun writeThemeFile(treeUri: Uri, fileName: String, inputStream: InputStream): Result<String> = runCatching {
        val documentId = DocumentsContract.getTreeDocumentId(treeUri)
        val actualDocumentId =
            if (DocumentsContract.isDocumentUri(context, treeUri)) DocumentsContract.getDocumentId(treeUri)
            else documentId
        val documentFile = checkNotNull(
            DocumentFile.fromTreeUri(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, actualDocumentId)),
        )
        val themesFolder = DocumentPermissionChecker.themesFolderOf(documentFile, treeUri)
        check(themesFolder.canWrite()) { "Write permission denied for the themes folder." }
        val safeName = sanitizeFileName(fileName)
        // Delete an existing file of the same name before creating the new one; failures are ignored.
        themesFolder.findFile(safeName)?.let { existing ->
            try {
                // If this delete fails, createDocument may pick a different name for the new file,
                // but the return value is still the sanitized name.
                DocumentsContract.deleteDocument(context.contentResolver, existing.uri)
            } catch (e: Exception) {
            }
        }
        val created = try {
            DocumentsContract.createDocument(
                context.contentResolver,
                themesFolder.uri,
                "application/octet-stream",
                safeName,
            )
        } catch (e: Exception) {
            null
        }?.let { DocumentFile.fromSingleUri(context, it) }
        val target = checkNotNull(created) { "Failed to create $safeName in the themes folder." }
        val output = context.contentResolver.openOutputStream(target.uri)
            ?: error("Failed to open output stream for $safeName.")
        // Both streams are closed even when the copy throws, and the caller's input stream is
        // consumed.
        output.use { out ->
            inputStream.use { source -> source.copyTo(out, DEFAULT_BUFFER_SIZE) }
        }
        safeName
    }

    companion object {
        fun sanitizeFileName(name: String): String {
            // Only the last path segment is kept, so a name like "a/b.mtz" becomes "b.mtz".
            // Characters that are reserved in file names, plus '%', are replaced with '_'.
            val safe = name.substringAfterLast('/').replace(Regex("""[\\/:*?"<>|%]"""), "_")
                .replace(Regex("""\s+"""), " ")
                .trim().ifBlank { "theme" }
            // The extension check ignores case, so "X.MTZ" is kept as it is and does not become
            // "X.MTZ.mtz".
            val normalized = if (safe.endsWith(".mtz", ignoreCase = true)) safe else "$safe.mtz"
            // Names over 120 characters keep the first 116 and get ".mtz" appended, so the result
            // is exactly 120. A blank name becomes "theme" before ".mtz" is appended.
            return (normalized.takeIf { it.length <= 120 } ?: normalized.take(116) + ".mtz").ifBlank { "theme.mtz" }
        }
    }
}
