package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

import android.net.Uri
import androidx.documentfile.provider.DocumentFile

object DocumentPermissionChecker {
    /** The flag's current value as Compose state. */
    @Composable
    fun observeAsState(flow: StateFlow<Boolean>): State<Boolean> = flow.collectAsState()

    /** The folder that takes theme files: [folder] itself, or its "themes" child when the MIUI folder was picked. */
    fun themesFolderOf(folder: DocumentFile, treeUri: Uri): DocumentFile {
        // A folder with any other name, case ignored, is used as it is.
        if (!folder.name.equals("MIUI", ignoreCase = true)) return folder
        // An existing themes child is reused; if creating one fails, the picked folder itself is
        // returned.
        return folder.findFile("themes") ?: folder.createDirectory("themes") ?: folder
    }
}
