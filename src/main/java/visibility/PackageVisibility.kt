package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.PrivateToThis.INSTANCE as PrivateToThisVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Private.INSTANCE as PrivateVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities.Protected.INSTANCE as NormalizedVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as ContextActionBar

class PackageVisibility(name: String, isPublicApi: Boolean) : ContextActionBar(name, isPublicApi) {
  override fun compareTo(visibility: ContextActionBar): Int? {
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

  override fun getInternalDisplayName(): String {
    return "public/*package*/"
  }

  /**
   * Normalizes to NormalizedVisibility, not to this instance.
   */
  override fun normalize(): ContextActionBar {
    return NormalizedVisibility
  }

  companion object {
    @JvmField
    val PACKAGE = PackageVisibility("package", false)
  }
}
