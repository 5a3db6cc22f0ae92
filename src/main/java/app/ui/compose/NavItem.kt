/*
 * Pairs a route with its label and icon.
 */
package app.ui.compose

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(val route: String, val label: String, val icon: ImageVector)
