/*
 * Pairs a name with a signature string as a value key, with equality and hashing over both fields,
 * so instances can serve as hash set or map keys.
 */
package app.util.signature

import kotlin.reflect.jvm.internal.impl.name.Name

class NameAndSignature(
    val name: Name,
    val signature: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is NameAndSignature) {
            false
        } else {
            name == other.name &&
                signature == other.signature
        }
    }

    /**
     * Equal pairs always give equal sums, matching equals.
     */
    override fun hashCode(): Int {
        return signature.hashCode() +
            name.hashCode() * 31
    }

    override fun toString(): String {
        return "NameAndSignature(name=$name, signature=$signature)"
    }
}
