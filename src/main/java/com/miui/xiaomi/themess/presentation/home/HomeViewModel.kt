/*
 * Loads the home screen's featured themes and categories into one state flow. Both init and
 * loadHome launch loadHomeThemes in viewModelScope, which sets Loading and then Success or Error.
 */
package com.miui.xiaomi.themess.presentation.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.theme.repository.ThemeRepository
import com.miui.xiaomi.themess.R
import allthemes.HomeUiData
import allthemes.loadCategories
import allthemes.loadFeatured
import app.result.Error
import app.result.Loading
import app.result.ResultState as UiResult
import app.result.Success

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val context: Context,
    internal val themeRepository: ThemeRepository
) : ViewModel() {
    private val homeState = MutableStateFlow<UiResult<HomeUiData>>(Loading)

    val homeStateFlow = homeState.asStateFlow()

    init {
        viewModelScope.launch {
            loadHomeThemes()
        }
    }

    fun loadHome() {
        viewModelScope.launch { loadHomeThemes() }
    }

    private suspend fun loadHomeThemes() {
        // Set first so a repeated loadHome shows progress again instead of the previous result or
        // error.
        homeState.value = Loading
        // Both loaders run one after the other inside runCatching, so a throw from either turns
        // the whole screen into Error. The Error uses the exception's message, or the
        // home_load_error string when the exception has none.
        homeState.value = runCatching { HomeUiData(featured = loadFeatured(), categories = loadCategories()) }
            .fold({ Success(it) }, { Error(it.message ?: context.getString(R.string.home_load_error)) })
    }
}
