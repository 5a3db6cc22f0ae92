package icons

import androidx.annotation.DrawableRes
import com.miui.xiaomi.themess.R
import com.miui.xiaomi.themess.domain.model.ThemeCategory

/** Picks the icon drawn beside a category's name. */
object CategoryIconMapper {
    /**
     * Returns the same drawable for every category.
     */
    @DrawableRes
    fun resolveIcon(category: ThemeCategory): Int = R.drawable.ic_category
}
