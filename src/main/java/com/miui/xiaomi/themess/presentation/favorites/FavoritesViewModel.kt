/*
 * Shows the user's favorite themes, newest first by createdAtEpochMs. Each time the favorites
 * store emits, every stored entry is turned into a Theme and the list is published as Success. The
 * state starts as Loading, and an empty store yields Success with an empty list.
 */
package com.miui.xiaomi.themess.presentation.favorites

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.result.Loading
import app.result.ResultState as UiState
import app.result.Success
import com.miui.xiaomi.themess.domain.model.Theme
import app.theme.cache.FavoritesRepository

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val favoritesStore: FavoritesRepository,
) : ViewModel() {

    private val uiState = MutableStateFlow<UiState<List<Theme>>>(Loading)
    val uiStateFlow = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels the conversion of an older map when a newer one arrives.
            favoritesStore.favoriteEntries.collectLatest { favorites ->
                val snapshots = favorites.values.sortedByDescending { it.createdAtEpochMs }
                val items = coroutineScope {
                    // Each snapshot converts in its own async child. awaitAll returns results in
                    // the sorted order, and one failure cancels the others and fails the whole
                    // scope.
                    snapshots.map { snapshot ->
                        async {
                            snapshot.toTheme()
                        }
                    }.awaitAll()
                }
                uiState.value = Success(items)
            }
        }
    }

}
