/*
 * Event asking the UI to open a folder picker starting at initialUri.
 */
package app.theme.detail

import themedetail.ThemeDetailEvent

import android.net.Uri

data class LaunchFolderPicker(
    val initialUri: Uri
) : ThemeDetailEvent
