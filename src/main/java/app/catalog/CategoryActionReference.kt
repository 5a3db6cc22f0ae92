package app.catalog

import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import app.result.Success as SuccessResult
import app.welcome.SplashState
import allthemes.AllThemesUiData
import com.miui.xiaomi.themess.presentation.categories.CategoriesViewModel
import com.miui.xiaomi.themess.presentation.categories.CategoryThemesViewModel
import com.miui.xiaomi.themess.presentation.detail.ThemeDetailViewModel
import com.miui.xiaomi.themess.presentation.home.AllThemesViewModel
import com.miui.xiaomi.themess.presentation.home.HomeViewModel
import com.miui.xiaomi.themess.presentation.home.RandomThemeViewModel
import com.miui.xiaomi.themess.presentation.more.MoreViewModel
import com.miui.xiaomi.themess.presentation.paywall.PaywallViewModel
import com.miui.xiaomi.themess.presentation.search.SearchViewModel
import com.miui.xiaomi.themess.presentation.welcome.AppLaunchViewModel
import search.SearchUiData
import kotlinx.coroutines.launch

// Bound function reference; caseIndex selects which receiver action runs.
class CategoryActionReference(
    private val arity: Int,
    private val receiver: Any?,
    private val owner: Class<*>?,
    private val name: String?,
    private val signature: String?,
    private val flags: Int,
    private val caseIndex: Int,
) : () -> Any? {
    /**
     * Each branch casts receiver to the type its case expects, so a caseIndex paired with the
     * wrong receiver throws ClassCastException. Every branch returns Unit; the loads run
     * asynchronously in the view model's scope.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val viewModel = receiver as CategoriesViewModel
                viewModel.viewModelScope.launch { viewModel.loadCategories() }
                return Unit
            }

            1 -> {
                val viewModel = receiver as CategoryThemesViewModel
                viewModel.viewModelScope.launch { viewModel.loadFirstPage() }
                return Unit
            }

            2 -> {
                val viewModel = receiver as CategoryThemesViewModel
                val state = viewModel.uiStateFlow.value as? SuccessResult<CategoryThemesUiData>
                // The state must be a success with more pages and no load in flight. This keeps
                // repeated triggers, such as scroll events, from starting overlapping loadMore
                // calls.
                if (state != null && state.data.hasMore && !state.data.isLoadingMore) {
                    viewModel.viewModelScope.launch { viewModel.loadMore() }
                }
                return Unit
            }

            3 -> {
                val viewModel = receiver as ThemeDetailViewModel
                viewModel.viewModelScope.launch { ThemeDetailViewModel.getCurrentTheme(viewModel) }
                return Unit
            }

            4 -> {
                val viewModel = receiver as ThemeDetailViewModel
                viewModel.viewModelScope.launch { viewModel.emitAdState() }
                return Unit
            }

            5 -> {
                val viewModel = receiver as ThemeDetailViewModel
                viewModel.viewModelScope.launch { viewModel.loadTheme() }
                return Unit
            }

            6 -> {
                val viewModel = receiver as ThemeDetailViewModel
                viewModel.viewModelScope.launch { viewModel.flushPendingEvent() }
                return Unit
            }

            // Cases 7 and 8 both trigger the same load on the loader.
            7 -> {
                (receiver as CatalogLoader).load()
                return Unit
            }

            8 -> {
                (receiver as CatalogLoader).load()
                return Unit
            }

            9 -> {
                val viewModel = receiver as AllThemesViewModel
                val state = viewModel.themesState.value as? SuccessResult<AllThemesUiData>
                // The same guard as the category list: load more only from a success state that
                // has more pages and isn't already loading.
                if (state != null && state.data.hasMore && !state.data.isLoadingMore) {
                    viewModel.viewModelScope.launch { viewModel.loadMore() }
                }
                return Unit
            }

            10 -> {
                val viewModel = receiver as HomeViewModel
                viewModel.viewModelScope.launch { viewModel.loadHome() }
                return Unit
            }

            11 -> {
                val viewModel = receiver as MoreViewModel
                // Clearing is skipped while the dialog is visible.
                if (!viewModel.dialogVisible.value) {
                    viewModel.clearCache()
                }
                return Unit
            }

            12 -> {
                val viewModel = receiver as RandomThemeViewModel
                // Skipped while a random theme is already loading, so taps don't stack requests.
                if (!viewModel.isLoading.value) {
                    viewModel.viewModelScope.launch { viewModel.loadRandomTheme() }
                }
                return Unit
            }

            13 -> {
                (receiver as PaywallViewModel).billingManager.setLoading(false)
                return Unit
            }

            14 -> {
                val viewModel = receiver as SearchViewModel
                val state = viewModel.searchState.value as? SuccessResult<SearchUiData>
                val data = state?.data
                // The query is trimmed before the length check. " a " becomes "a" (length 1) and
                // loads nothing, while "ab" qualifies. No paging happens before a first search.
                if (data != null && data.hasSearched && !data.isLoadingMore && data.query.trim().length >= 2) {
                    viewModel.viewModelScope.launch { viewModel.loadMore(data) }
                }
                return Unit
            }

            15 -> {
                val state = (receiver as AppLaunchViewModel).state
                val current = state.value
                // The state is only replaced when a visible SplashState is showing. Any other
                // value, or an already hidden splash, is left untouched.
                if (current is SplashState && current.visible) {
                    state.value = SplashState(visible = false)
                }
                return Unit
            }

            else -> {
                // Shuts down the database: cancels its scope, stops multi-instance invalidation, closes connections.
                (receiver as RoomDatabase).close()
                return Unit
            }
        }
    }
}
