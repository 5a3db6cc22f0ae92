package app.theme.detail

import themedetail.ThemeDetailEvent as ThemeListKt

import android.net.Uri

/**
 * Event asking the UI to open a folder picker at initialUri.
 */
data class LaunchFolderPicker(
    val initialUri: Uri
) : ThemeListKt
