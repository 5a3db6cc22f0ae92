package allthemes

import com.miui.xiaomi.themess.presentation.home.HomeViewModel

// A failed request rethrows its exception.
internal suspend fun HomeViewModel.loadCategories() =
    themeRepository.getCategories().getOrThrow()
