package app.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import splash.ThemeHost

/** The content that MainActivity sets: the themed host with its splash and launch view models. */
@Composable
fun AppRoot(modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier; both view models come from Hilt for the
    // current owner.
    ThemeHost.Content(modifier ?: Modifier, hiltViewModel(), hiltViewModel())
}
