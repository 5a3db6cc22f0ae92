/*
 * Holds the theme category list for the screen in a state flow that begins as Loading. Creation
 * starts one repository fetch, and every later call of loadCategories starts another, each handing
 * the flow and the fetch to load.
 */
package com.miui.xiaomi.themess.presentation.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miui.xiaomi.themess.domain.model.ThemeCategory as Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.theme.repository.ThemeRepository
import app.result.Loading
import app.result.ResultState as UiState
import state.load

@HiltViewModel
class CategoriesViewModel @Inject constructor(
    private val themeRepository: ThemeRepository,
) : ViewModel() {

    private val uiState = MutableStateFlow<UiState<List<Category>>>(Loading)

    val uiStateFlow = uiState.asStateFlow()

    init {
        loadCategories()
    }

    /** Fetches the categories again; the retry button calls it after an error. */
    fun loadCategories() {
        viewModelScope.launch {
            // The repository call is passed to load as a block, so load decides when it runs and
            // how its result or failure lands in uiState.
            uiState.load {
                themeRepository.getCategories()
            }
        }
    }
}
