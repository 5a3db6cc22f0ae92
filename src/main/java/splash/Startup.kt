package splash

import com.miui.xiaomi.themess.presentation.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs both startup tasks in parallel and reports progress as each one completes.
 */
internal suspend fun CoroutineScope.runStartup(viewModel: SplashViewModel) {
    // Preload starts first; progress jumps to 0.35 immediately, before either task finishes.
    val preloadTask = async { viewModel.repository.getCategories() }
    viewModel.setProgress(0.35f)
    val loadTask = async { viewModel.repository.getFeaturedThemes() }
    // Preload is joined rather than awaited, so its exception is not rethrown here.
    preloadTask.join()
    viewModel.setProgress(0.62f)
    // Unlike the join above, await rethrows a failure of the featured load, so 0.82 is then never
    // set.
    loadTask.await()
    // Progress stops at 0.82, never reaching 1.
    viewModel.setProgress(0.82f)
}
