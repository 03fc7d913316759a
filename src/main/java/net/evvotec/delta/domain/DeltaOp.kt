/*
 * Serializable domain operations that carry typed attribute lists; Delete always has an empty
 * list.
 */
package net.evvotec.delta.domain

import java.io.Serializable

sealed class DeltaOp(open val attributes: List<DeltaOpAttribute>) : Serializable {
    data class Retain(
        override val attributes: List<DeltaOpAttribute>
    ) : DeltaOp(attributes = attributes) {
        /**
         * This body property is fixed at 0 and stays out of equals and hashCode, so toString adds
         * it by hand.
         */
        val count = 0

        override fun toString(): String = "Retain(count=$count, attributes=$attributes)"
    }

    data class Insert(
        val text: String,
        override val attributes: List<DeltaOpAttribute>,
    ) : DeltaOp(attributes = attributes)

    data class Delete(val count: Int = 0) : DeltaOp(emptyList())
}
