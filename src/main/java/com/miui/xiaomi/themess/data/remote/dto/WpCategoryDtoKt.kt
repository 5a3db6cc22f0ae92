/*
 * Converts raw category records into CategoryDto values, skipping empty and excluded categories.
 */
@file:JvmName("WpCategoryDtoKt")

package com.miui.xiaomi.themess.data.remote.dto

import util.TextUtils

/**
 * These ids are dropped even when their count is positive.
 */
private val EXCLUDED_CATEGORY_IDS = setOf(1, 842)

/**
 * Example: id 842 with count 5 is dropped. Id 7 with count 3 becomes CategoryDto("7", name passed
 * through emojiClean, slug, 3).
 */
fun List<WpCategoryDto>.toCategoryDtos(): List<CategoryDto> =
    filter { it.count > 0 && it.id !in EXCLUDED_CATEGORY_IDS }
        .map { CategoryDto(it.id.toString(), TextUtils.emojiClean(it.name), it.slug, it.count) }
