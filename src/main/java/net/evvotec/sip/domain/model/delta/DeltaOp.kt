/*
 * Serializable rich-text delta operations: insert text, delete or retain, each carrying formatting
 * attributes. Insert compares by text and attributes; Delete and Retain hold no count field, and
 * their toString prints count as zero.
 */
package net.evvotec.sip.domain.model.delta

import java.io.Serializable

sealed class DeltaOp(
    open val attributes: List<DeltaOpAttribute>
) : Serializable {

    data class Insert(val text: String, override val attributes: List<DeltaOpAttribute>) : DeltaOp(attributes)

    // All deletes compare equal; attributes take no part in equality.
    class Delete(attributes: List<DeltaOpAttribute>) : DeltaOp(attributes) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Delete
        }

        override fun hashCode(): Int = 0.hashCode()

        override fun toString(): String = "Delete(count=0)"
    }

    /**
     * Equality and hash depend only on attributes; since 0.hashCode() times 31 is 0, the hash
     * equals attributes.hashCode(). Reassigning the var changes both.
     */
    class Retain(override var attributes: List<DeltaOpAttribute>) : DeltaOp(attributes) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Retain) return false
            return attributes == other.attributes
        }

        override fun hashCode(): Int = 0.hashCode() * 31 + attributes.hashCode()

        override fun toString(): String = "Retain(count=0, attributes=$attributes)"
    }
}
