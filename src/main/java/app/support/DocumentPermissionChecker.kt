package app.support

import android.net.Uri
import androidx.documentfile.provider.DocumentFile

object DocumentPermissionChecker {
    /** The folder that takes theme files: [folder] itself, or its "themes" child when the MIUI folder was picked. */
    fun checkWritable(folder: DocumentFile, treeUri: Uri): DocumentFile {
        if (!folder.name.equals("MIUI", ignoreCase = true)) return folder
        return folder.findFile("themes") ?: folder.createDirectory("themes") ?: folder
    }
}
