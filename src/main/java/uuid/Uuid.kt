package uuid

import java.io.Serializable

/**
 * Two 64-bit halves; equality, hash and ordering use both halves only.
 */
public class Uuid(@JvmField public val mostSignificantBits: Long, @JvmField public val leastSignificantBits: Long): Comparable<Uuid>, Serializable {

    // Unsigned comparison: flipping the sign bit makes the signed compare order like unsigned values
    override fun compareTo(other: Uuid): Int {
        return if(mostSignificantBits != other.mostSignificantBits) {
            java.lang.Long.compare(
                mostSignificantBits xor Long.MIN_VALUE,
                other.mostSignificantBits xor Long.MIN_VALUE
            )
        } else {
            java.lang.Long.compare(
                leastSignificantBits xor Long.MIN_VALUE,
                other.leastSignificantBits xor Long.MIN_VALUE
            )
        }
    }



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return this.mostSignificantBits == other.mostSignificantBits && this.leastSignificantBits == other.leastSignificantBits
    }


    override fun hashCode(): Int {
        // Folding both halves and then the upper and lower 32 bits lets every bit of the 128
        // affect the hash.
        val l = this.mostSignificantBits xor this.leastSignificantBits
        val i = (l shr 32).toInt()
        return i xor l.toInt()
    }

    override fun toString(): String {
        // 36 bytes hold 32 hex digits plus four hyphens in the 8-4-4-4-12 layout.
        val result = ByteArray(36)
        formatBytesInto(this.mostSignificantBits, result, 0, 0, 4)                // first  8 hex digits
        // 45 is the ASCII hyphen; the separators sit at 8, 13, 18 and 23.
        result[8] = 45
        formatBytesInto(this.mostSignificantBits, result, 9, 4, 6)                 // 4 hex digits
        result[13] = 45
        formatBytesInto(this.mostSignificantBits, result, 14, 6, 8)                // 4 hex digits
        result[18] = 45
        formatBytesInto(this.leastSignificantBits, result, 19, 0, 2)               // 4 hex digits
        result[23] = 45
        formatBytesInto(this.leastSignificantBits, result, 24, 2, 8)               // rest of the 12 hex digits
        return result.decodeToString()
    }


    public companion object {
        @JvmField
        public val NIL: Uuid = Uuid(0L, 0L)
    }
}

private const val HEX_DIGITS = "0123456789abcdef"

// Writes bytes startIndex until endIndex of value (most significant byte first) into dst as two
// lowercase hex digits each, from dstOffset on.
private fun formatBytesInto(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var offset = dstOffset
    for (i in startIndex until endIndex) {
        val byte = (value shr ((7 - i) * 8)).toInt() and 0xFF
        dst[offset++] = HEX_DIGITS[byte shr 4].code.toByte()
        dst[offset++] = HEX_DIGITS[byte and 0xF].code.toByte()
    }
}
