/*
 * Copies an install-guide DTO into the domain model field by field, rebuilding each section as an
 * InstallGuideSection in the same order.
 */
package mapping

import com.miui.xiaomi.themess.data.remote.dto.InstallGuideDto
import com.miui.xiaomi.themess.domain.model.InstallGuide
import com.miui.xiaomi.themess.domain.model.InstallGuideSection

fun InstallGuideDto.toInstallGuide(): InstallGuide = InstallGuide(
    title = title,
    intro = intro,
    sections = sections.map { InstallGuideSection(it.title, it.steps, it.paragraphs) },
    imageUrls = imageUrls,
    updatedAt = updatedAt,
)
