package visibility

import app.theme.descriptor.ContextActionBar
import descriptor.NormalizedVisibility
import descriptor.PrivateToThisVisibility
import descriptor.PrivateVisibility

class PackageVisibility(name: String, isPublicApi: Boolean) : ContextActionBar(name, isPublicApi) {
  override fun compareVisibility(visibility: ContextActionBar): Int? {
    return when {
      this === visibility -> {
        0
      }
      // Ranks wider than both private kinds; against any other visibility it reports narrower (-1)
      // and never returns null.
      visibility === PrivateVisibility || visibility === PrivateToThisVisibility -> {
        1
      }
      else -> -1
    }
  }

  override fun getLabel(): String {
    return "public/*package*/"
  }

  /**
   * Normalizes to NormalizedVisibility, not to this instance.
   */
  override fun asSelf(): ContextActionBar {
    return NormalizedVisibility
  }

  companion object {
    @JvmField
    val PACKAGE = PackageVisibility("package", false)
  }
}
