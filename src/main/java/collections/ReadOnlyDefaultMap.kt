package collections

/**
 * A read-only map wrapper over a backing map that also keeps a default-value function.
 *
 * @param map A backing map.
 * @param default A function kept alongside the [map].
 *
 * [equals], [hashCode] and [toString] are those of the backing [map].
 */
public class ReadOnlyDefaultMap<K, V> (
    private val map: LinkedHashMap<K, V>,
    private val default: (key: K) -> V
) : Map<K, V> by map {
    /**
     * Equality ignores default, so a plain map with the same entries compares equal to this one.
     */
    override fun equals(other: Any?): Boolean = map.equals(other)

    /**
     * Matches equals: the hash comes from the entries only.
     */
    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}
