/*
 * Chooses a starting folder on primary external storage, builds a document Uri for the external
 * storage documents provider, and emits it as LaunchFolderPicker.
 */
package app.theme.detail

import android.os.Environment
import android.provider.DocumentsContract
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import java.io.File

suspend fun ThemeDetailViewModel.openFolderPickerCoroutine() {
    val miuiPath = File(Environment.getExternalStorageDirectory(), "MIUI")
    val themesLower = File(miuiPath, "themes")
    val themesUpper = File(miuiPath, "Themes")

    val hasMiui = miuiPath.isDirectory
    val hasThemes = themesLower.isDirectory
    val hasThemesCapital = themesUpper.isDirectory

    val authority = "com.android.externalstorage.documents"
    // Checked in order: lowercase themes wins over Themes, then bare MIUI; if none exists, it
    // still falls back to MIUI/themes.
    val documentId = when {
        hasThemes -> "primary:MIUI/themes"
        hasThemesCapital -> "primary:MIUI/Themes"
        hasMiui -> "primary:MIUI"
        else -> "primary:MIUI/themes"
    }
    val initialUri = DocumentsContract.buildDocumentUri(authority, documentId)
    eventFlow.emit(LaunchFolderPicker(initialUri))
}
