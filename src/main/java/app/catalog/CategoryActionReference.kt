package app.catalog

import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.result.SuccessResult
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
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import N5.D_2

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
                val state = viewModel.uiState.value as? SuccessResult<CategoryThemesUiData>
                // The state must be a success with more pages and no load in flight. This keeps
                // repeated triggers, such as scroll events, from starting overlapping loadMore
                // calls. The snapshot checked here is the one passed on.
                if (state != null && state.data.hasMore && !state.data.isLoadingMore) {
                    viewModel.viewModelScope.launch { viewModel.loadMore(state) }
                }
                return Unit
            }

            3 -> {
                val viewModel = receiver as ThemeDetailViewModel
                viewModel.viewModelScope.launch { viewModel.getCurrentTheme() }
                return Unit
            }

            4 -> {
                val viewModel = receiver as ThemeDetailViewModel
                viewModel.viewModelScope.launch { viewModel.emitAdState() }
                return Unit
            }

            5 -> {
                val viewModel = receiver as ThemeDetailViewModel
                viewModel.viewModelScope.launch { viewModel.loadThemeDetail() }
                return Unit
            }

            6 -> {
                val viewModel = receiver as ThemeDetailViewModel
                viewModel.viewModelScope.launch { viewModel.applyPending() }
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
                    viewModel.viewModelScope.launch { viewModel.loadMore(state) }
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
                if (!(viewModel.isLoading.value as Boolean)) {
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
                val database = receiver as z0.z
                // The scope is cancelled first, so in-flight database coroutines stop before the
                // connections are closed at the end.
                val scope = database.a_5
                    ?: throw UninitializedPropertyAccessException("lateinit property coroutineScope has not been initialized")
                scope.cancel(null)
                val client = database.h().i
                if (client != null) {
                    // compareAndSet lets only the first caller run this teardown; later calls, or
                    // calls racing with it, skip straight to closing connections.
                    if (client.e.compareAndSet(false, true)) {
                        val tracker = client.b
                        val observer = client.i
                        val observerLock = tracker.e
                        observerLock.lock()
                        // The observer is removed while holding the tracker's lock. Only a
                        // non-null wrapper means it was still registered, so table counts are
                        // decremented at most once per observer.
                        val wrapper = try {
                            tracker.d.remove(observer) as z0.q_2?
                        } finally {
                            observerLock.unlock()
                        }
                        if (wrapper != null) {
                            val implementation = tracker.c
                            val tableIds = wrapper.b
                            val tableStates = implementation.h
                            val statesLock = tableStates.c as ReentrantLock
                            statesLock.lock()
                            var needsSync = false
                            try {
                                for (tableId in tableIds) {
                                    val counts = tableStates.d as LongArray
                                    // Post-decrement compares the old value, so this fires when a
                                    // table's observer count goes from 1 to 0. For example, a
                                    // count of 1 becomes 0 and the table is marked as needing a
                                    // sync.
                                    if (counts[tableId]-- == 1L) {
                                        tableStates.b = true
                                        needsSync = true
                                    }
                                }
                            } finally {
                                statesLock.unlock()
                            }
                            if (needsSync) {
                                val sync = z0.h_2(tracker, null)
                                // Clears the current thread's interrupt status before the sync
                                // call runs.
                                Thread.interrupted()
                                D_2.F(B0.w_2(sync, null))
                            }
                        }
                        // A RemoteException is only logged, so the service is still unbound below
                        // even if unregistering fails.
                        try {
                            client.g?.Z(client.j, client.f)
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
                        }
                        client.c.unbindService(client.k)
                    }
                }
                // This throws if the connection manager was never set. It is checked only after
                // invalidation teardown has already run.
                val connectionManager = database.e
                    ?: throw UninitializedPropertyAccessException("lateinit property connectionManager has not been initialized")
                // Closing connections comes last, after observers and the multi-instance client
                // are detached.
                connectionManager.f.close()
                return Unit
            }
        }
    }
}
