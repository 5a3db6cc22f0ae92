package com.miui.xiaomi.themess.presentation.more

import app.ads.AdManager2
import app.ads.ConsentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProStatusStore
import cache.ImageFetcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import more.MoreState
import app.theme.cache.DarkModePreferences
import app.theme.cache.LanguageCodeStore

@HiltViewModel
class MoreViewModel @Inject constructor(
    private val localePreferences: LanguageCodeStore,
    private val appearancePreferences: DarkModePreferences,
    private val consentManager: ConsentManager,
    private val adManager: AdManager2,
    private val appCacheManager: ImageFetcher,
    proStatusStore: ProStatusStore
) : ViewModel() {

    /**
     * Upstream stays collected for five seconds after the last subscriber leaves, so brief
     * configuration changes do not restart it; false is shown until the first value arrives.
     */
    private val proStatus = proStatusStore

        .proFlow

        .stateIn(

            scope = viewModelScope,

            started = SharingStarted.WhileSubscribed(5_000),

            initialValue = false

        )

    /**
     * Falls back to "en" until the stored language code is read.
     */
    private val localeSetting = localePreferences
        .languageCodes
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            "en"
        )

    /**
     * Assumes light appearance until the stored preference is emitted.
     */
    private val appearanceSetting = appearancePreferences
        .darkModeFlow
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            initialValue = false
        )

    private val moreState = MutableStateFlow(
        MoreState()
    )

    val moreStateFlow = moreState.asStateFlow()

    private val dialogVisible = MutableStateFlow(false)

    val dialogVisibleFlow = dialogVisible.asStateFlow()

    init {
        // Cache size is computed once at creation, not refreshed on later visits.
        viewModelScope.launch {
            loadCacheSize()
        }
    }
}
