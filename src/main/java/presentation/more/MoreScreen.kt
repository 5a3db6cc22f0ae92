/*
 * Renders the More screen as one scrolling column and wires each entry to the view model or to
 * callbacks from the caller. Pro status, locale, dark mode, cache state and the cache-cleared flag
 * are collected from the view model's flows, so the screen recomposes when they change. Link-style
 * entries come from the fixed menuItems list plus an optional ad privacy entry, and each one is
 * handled by an AdActionRunnable. The language and appearance sheets are opened by local saveable
 * flags and closed through their onDismiss callbacks.
 */
package presentation.more

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Brightness6
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.GppMaybe
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.PrivacyTip
import androidx.compose.material.icons.outlined.Send
import androidx.compose.material.icons.outlined.StarRate
import androidx.compose.material.icons.outlined.Wallpaper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.ump.ConsentInformation
import com.miui.xiaomi.themess.R
import app.ui.compose.AppVersionLabel
import app.ui.compose.MoreMenuButton
import app.ui.compose.GoProMenuButton
import com.miui.xiaomi.themess.presentation.more.MoreViewModel
import app.ads.AdActionRunnable
import ui.theme.SpacingDp

// Fixed entries of the More screen; the ad privacy entry is appended at runtime when needed.
val menuItems: List<MoreMenuItem> = listOf(
    MoreMenuItem(R.string.more_telegram, Icons.Outlined.Send, MoreMenuAction.URL, "https://t.me/examplechannel"),
    MoreMenuItem(R.string.more_privacy_policy, Icons.Outlined.PrivacyTip, MoreMenuAction.URL, "https://app.example/privacy-policy"),
    MoreMenuItem(R.string.more_website, Icons.Outlined.Language, MoreMenuAction.URL, "https://app.example"),
    MoreMenuItem(R.string.more_rate_app, Icons.Outlined.StarRate, MoreMenuAction.PLAY_STORE, null),
    MoreMenuItem(R.string.more_how_to_install, Icons.Outlined.HelpOutline, MoreMenuAction.HOW_TO_INSTALL, null),
    MoreMenuItem(R.string.more_other_app, Icons.Outlined.PhoneAndroid, MoreMenuAction.PLAY_STORE_APP, "com.example.otherapp"),
    MoreMenuItem(R.string.more_wallpapers, Icons.Outlined.Wallpaper, MoreMenuAction.PLAY_STORE_APP, "com.example.wallpapers"),
)

/**
 * Both navigation callbacks come from the caller. The view model defaults to the Hilt-provided
 * instance, and a caller can pass its own.
 */
@Composable
internal fun MoreScreen(
    onOpenHowToInstall: () -> Unit,
    onOpenPaywall: () -> Unit,
    modifier: Modifier = Modifier,
    model: MoreViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // This is null when the context is not an Activity, for example a wrapper, and the null is
    // passed on to AdActionRunnable as it is.
    val activity = context as? Activity
    val isPro        by model.proStatus.collectAsStateWithLifecycle()
    val currentLocale by model.localeSetting.collectAsStateWithLifecycle()
    val isDarkMode   by model.appearanceSetting.collectAsStateWithLifecycle()
    val moreState    by model.moreStateFlow.collectAsStateWithLifecycle()
    val showDialog   by model.dialogVisibleFlow.collectAsStateWithLifecycle()
    // Read directly instead of collected from a flow, so a change in the consent status shows only
    // when something else recomposes the screen.
    val showPrivacy  = model.consentManager.consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    // Saveable, so an open sheet stays open across configuration changes such as rotation.
    var showLanguageSheet   by rememberSaveable { mutableStateOf(false) }
    var showAppearanceSheet by rememberSaveable { mutableStateOf(false) }

    // Resolved during composition, since stringResource cannot be called inside the LaunchedEffect
    // coroutine.
    val cacheClearedText = stringResource(R.string.more_cache_cleared)
    // Restarts whenever showDialog changes. After the toast, dismissDialog is called so the flag
    // can be reset; if showDialog stayed true, a later clear would not change the key and the
    // effect would not run again.
    LaunchedEffect(showDialog) {
        if (showDialog) {
            Toast.makeText(context, cacheClearedText, Toast.LENGTH_SHORT).show()
            model.dismissDialog()
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = SpacingDp.screenHorizontal)
            .padding(top = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The upsell button is shown only to users without pro status, and it opens the paywall
        // through the caller's callback.
        if (!isPro) {
            GoProMenuButton(
                title    = stringResource(R.string.more_go_pro),
                onClick  = onOpenPaywall,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Build menu items list — add AD_PRIVACY_SETTINGS only when privacy options are required
        val allItems: List<MoreMenuItem> = menuItems + buildList {
            // Appended after the fixed entries, so when present it is always the last link-style
            // button.
            if (showPrivacy) {
                add(
                    MoreMenuItem(
                        labelRes = R.string.more_privacy_settings,
                        icon     = Icons.Outlined.GppMaybe,
                        action   = MoreMenuAction.AD_PRIVACY_SETTINGS,
                        url      = null,
                    )
                )
            }
        }

        allItems.forEach { item ->
            MoreMenuButton(
                label    = stringResource(item.labelRes),
                icon     = item.icon,
                onClick  = remember(item, context, activity, model, onOpenHowToInstall) {
                    AdActionRunnable(item, context, activity, model, onOpenHowToInstall)
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        MoreMenuButton(
            label    = stringResource(R.string.more_language),
            icon     = Icons.Outlined.Language,
            onClick  = { showLanguageSheet = true },
            modifier = Modifier.fillMaxWidth(),
        )

        MoreMenuButton(
            label    = stringResource(R.string.more_appearance),
            icon     = Icons.Outlined.Brightness6,
            onClick  = { showAppearanceSheet = true },
            modifier = Modifier.fillMaxWidth(),
        )

        // cacheSizeLoader sets hasCacheSize only for 15 MiB or more, so this entry stays hidden
        // for smaller caches.
        if (moreState.hasCacheSize) {
            // For example, 15,728,640 bytes gives 15.0 and uses the fractional string, while
            // 157,286,400 bytes gives 150.0, which reaches 100 and is shown as the whole number
            // 150.
            val cacheMb = moreState.cacheSizeBytes / (1024f * 1024f)
            val sizeText = if (cacheMb >= 100) {
                context.getString(R.string.more_cache_size_sub_int, cacheMb.toInt())
            } else {
                context.getString(R.string.more_cache_size_sub, cacheMb)
            }
            MoreMenuButton(
                label    = stringResource(R.string.more_clear_cache, sizeText),
                icon     = Icons.Outlined.DeleteSweep,
                onClick  = model::clearCache,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        Spacer(Modifier.height(8.dp))

        AppVersionLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp, bottom = 8.dp),
        )
    }
    // The sheets are composed after the Column, outside the scrolling layout. Each selection goes
    // straight to the view model, and dismissing a sheet clears its local flag.
    if (showLanguageSheet) {
        showLanguagePicker(
            selectedTag = currentLocale,
            onSelect    = model::setLanguage,
            onDismiss   = { showLanguageSheet = false },
        )
    }
    // Receives the current dark mode value and hands each toggle to setDarkMode.
    if (showAppearanceSheet) {
        showAppearancePicker(
            darkMode  = isDarkMode,
            onToggle  = model::setDarkMode,
            onDismiss = { showAppearanceSheet = false },
        )
    }
}
