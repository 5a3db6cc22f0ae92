package app.theme.repository

import app.network.NetworkMonitor
import app.remote.ApiRepository
import app.theme.cache.InstallGuideCache
import com.miui.xiaomi.themess.domain.model.InstallGuide
import kotlinx.coroutines.flow.first
import mapping.toInstallGuide

/**
 * The install guide: the cached copy unless a refresh is asked for while online; a fetched guide
 * replaces the cached one. Offline with nothing cached, or a failed fetch with nothing cached,
 * fails.
 */
class InstallGuideRepository(
    private val remoteDataSource: ApiRepository,
    private val installGuideCache: InstallGuideCache,
    private val networkMonitor: NetworkMonitor,
) {
    suspend fun getInstallGuide(forceRefresh: Boolean): Result<InstallGuide> {
        val cached = installGuideCache.guideFlow.first()
        if (cached != null && (!forceRefresh || !networkMonitor.isOnline())) return Result.success(cached)
        if (!networkMonitor.isOnline()) return Result.failure(IllegalStateException("install_guide_unavailable"))
        return runCatching {
            val guide = remoteDataSource.getInstallGuide()
            installGuideCache.save(guide)
            guide.toInstallGuide()
        }.recoverCatching { throwable -> cached ?: throw throwable }
    }
}
