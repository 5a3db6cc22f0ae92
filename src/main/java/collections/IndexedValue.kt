package collections

/** A value along with its corresponding index. */
public data class IndexedValue<out T>(
    /** the index of the value. */
    public val index: Int,

    /** The value. */
    public val value: T
) {
    /**
     * Produces the same text as the generated data class form, for example IndexedValue(index=2,
     * value=a).
     */
    override fun toString(): String = "IndexedValue(index=$index, value=$value)"
}
