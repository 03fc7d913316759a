/*
 * Represents a suggestion whose type is always TOUR_CONTACTS_SYNC, carrying the string
 * CONTACTS_SYNC. Because type is fixed, every two Suggestion instances are equal and share a hash
 * code.
 */
package net.evvotec.sip.domain.model.suggestions

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class Suggestion {
    enum class Type(val value: String) {
        TOUR_CONTACTS_SYNC("CONTACTS_SYNC")
    }

    val type: Type = Type.TOUR_CONTACTS_SYNC

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Suggestion) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "Suggestion(type=$type)"
    }
}
