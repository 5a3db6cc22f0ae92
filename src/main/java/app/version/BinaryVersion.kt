package app.version

/**
 * Version made of [major], [minor] and [patch] numbers, followed by optional [extraVersions].
 * A number that was not given is -1.
 */
abstract class BinaryVersion(

    vararg numbers: Int,
) {

    /**
     * Missing positions default to -1, so BinaryVersion() has major, minor and patch all -1.
     */
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
    val patch: Int = numbers.getOrNull(2) ?: -1
    private val extraVersions: List<Int> =
        if (numbers.size > 3) {
            // Only checked when extras exist; 1025 numbers throw, 1024 are accepted.
            if (numbers.size > 1024)
                throw IllegalArgumentException(
                    "BinaryVersion with length more than 1024 are not supported. " +
                        "Provided length " + numbers.size + "."
                )

            // Copies the tail past patch, so 1.2.3.4.5 stores extras [4, 5].
            numbers.asList().subList(3, numbers.size).toList()
        } else {
            emptyList()
        }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        (this.major > major)
                || (this.major >= major &&
            ((this.minor > minor)
                    || (this.minor >= minor && (this.patch >= patch))))

    final override fun equals(other: Any?): Boolean {
        // Exact runtime class must match, so two different subclasses with equal numbers are never
        // equal.
        if (other == null || this::class != other::class) return false
        other as BinaryVersion // cast is always successful as the class type is checked above
        return this.major == other.major &&
            this.minor == other.minor &&
            this.patch == other.patch &&
            this.extraVersions == other.extraVersions
    }

    final override fun hashCode(): Int {
        // Each step adds 32 times the running value plus the next number, so 1.0.0 gives 32, then
        // 1024, then 32768 before extras.
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraVersions.hashCode()
        return result
    }

    final override fun toString(): String {
        // Stops at the first -1, so 1.-1.3 prints as "1" and later numbers are dropped.
        val result =
            this.versionNumbers
                // first occurrence of -1 means that it is the end of version
                .takeWhile { it != -1 }

        return if (result.isEmpty()) {
            "unknown"
        } else {
            result.joinToString(".")
        }
    }

    // all numbers as given, used by toString
    private val versionNumbers = numbers
}
