/*
 * Holds the install guide screen's state. refreshGuide launches a load in viewModelScope, which
 * raises the loading flag, replaces the guide state with Success or Error from the repository
 * result, and then lowers the flag.
 */
package com.miui.xiaomi.themess.presentation.guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.theme.repository.InstallGuideRepository
import app.result.Error
import app.result.Loading
import app.result.ResultState as UiResult
import app.result.Success
import com.miui.xiaomi.themess.domain.model.InstallGuide

@HiltViewModel
class HowToInstallViewModel @Inject constructor(
    private val installGuideRepository: InstallGuideRepository
) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows progress until the first load from init finishes.
     */
    private val guideState = MutableStateFlow<UiResult<InstallGuide>>(Loading)
    val guideStateFlow = guideState.asStateFlow()

    /**
     * Kept apart from guideState so a refresh can show a busy mark. It stays true from before the
     * repository call until the result is stored.
     */
    private val guideLoading = MutableStateFlow(false)
    val guideLoadingFlow = guideLoading.asStateFlow()

    init {
        // The first load passes forceRefresh as false, and later calls may pass true.
        refreshGuide(false)
    }

    fun refreshGuide(forceRefresh: Boolean) {

        viewModelScope.launch {

            loadInstallGuide(forceRefresh)

        }
    }

    /** A failed load keeps no old guide on screen: the error state offers the retry. */
    private suspend fun loadInstallGuide(forceRefresh: Boolean) {
        guideLoading.value = true
        guideState.value = installGuideRepository.getInstallGuide(forceRefresh)
            .fold({ Success(it) }, { Error(it.message ?: "") })
        guideLoading.value = false
    }
}
