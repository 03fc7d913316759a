/*
 * Declares a class with no fields that overrides equality, hashing and text conversion.
 */
package net.evvotec.sip.domain.model.device

class CpuStatus {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CpuStatus) throw NullPointerException()
        // Any object that is not a CpuStatus, including null, compares unequal.
        return false
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
