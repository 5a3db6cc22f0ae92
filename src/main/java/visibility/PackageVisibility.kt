package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

class PackageVisibility(name: String, isPublicApi: Boolean) : Visibility(name, isPublicApi) {
  /**
   * Gives 0 for this same instance, 1 against Private or PrivateToThis, and -1 for every other
   * visibility.
   */
  override fun compareTo(visibility: Visibility): Int? {
    return when {
      this === visibility -> {
        0
      }
      visibility === Visibilities.Private.INSTANCE || visibility === Visibilities.PrivateToThis.INSTANCE -> {
        1
      }
      else -> -1
    }
  }

  override fun getInternalDisplayName(): String {
    return "public/*package*/"
  }

  /**
   * Normalizes to the protected visibility, not to this instance.
   */
  override fun normalize(): Visibility {
    return Visibilities.Protected.INSTANCE
  }

  companion object {
    /**
     * A single shared instance named package, marked as not public API.
     */
    @JvmField
    val PACKAGE = PackageVisibility("package", false)
  }
}
