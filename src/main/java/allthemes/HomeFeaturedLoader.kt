package allthemes

import com.miui.xiaomi.themess.presentation.home.HomeViewModel

// A failed request yields an empty list.
internal suspend fun HomeViewModel.loadFeatured() =
    themeRepository.getFeaturedThemes().getOrElse { emptyList() }
