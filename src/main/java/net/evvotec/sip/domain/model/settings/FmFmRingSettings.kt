/*
 * Holds a ring order, simultaneous or sequential, with a timeout, and compares by value: equals
 * checks both fields and hashCode folds them with the 31 multiplier. Both fields are var, so
 * changing one after the object is used as a hash key changes its hash.
 */
package net.evvotec.sip.domain.model.settings

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class FmFmRingSettings(
    var ringOrder: RingOrder,
    var timeout: Long
) {
    enum class RingOrder {
        SIMULTANEOUS,
        SEQUENTIAL
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FmFmRingSettings) return false

        if (ringOrder != other.ringOrder) return false
        if (timeout != other.timeout) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ringOrder.hashCode()
        result = 31 * result + timeout.hashCode()
        return result
    }

    override fun toString(): String {
        return "FmFmRingSettings(ringOrder=$ringOrder, timeout=$timeout)"
    }
}
