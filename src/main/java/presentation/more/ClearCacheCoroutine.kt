/*
 * Clears the cache on the IO dispatcher while isLoading is set. It then raises the flag that makes
 * the More screen show a toast and reloads the cache size.
 */
package presentation.more

import com.miui.xiaomi.themess.presentation.more.MoreViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun clearCacheCoroutine(model: MoreViewModel) {
    model.moreState.value = model.moreState.value.copy(isLoading = true)
    withContext(Dispatchers.IO) { model.appCacheManager.clearCache() }
    model.dialogVisible.value = true
    // Launched as a separate coroutine, so isLoading is cleared without waiting for the size
    // reload.
    model.viewModelScope.launch { cacheSizeLoader(model) }
    model.moreState.value = model.moreState.value.copy(isLoading = false)
}
