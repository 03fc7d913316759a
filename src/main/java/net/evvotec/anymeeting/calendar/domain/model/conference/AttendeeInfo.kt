/*
 * Holds one meeting attendee's e-mail, name, host flag and phone-caller flag as a serialisable
 * value, with equality and hashing keyed on the e-mail alone.
 */
package net.evvotec.anymeeting.calendar.domain.model.conference

import java.io.Serializable

data class AttendeeInfo(
    val email: String?,
    val name: String?,
    val isHost: Boolean = false,
    val isPhoneCaller: Boolean = false
) : Serializable {
    val isPhoneCallerWithoutName: Boolean
        get() = name == null && isPhoneCaller

    // Attendees are identified by e-mail only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as AttendeeInfo
        if (email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        // A null e-mail hashes to 0, so all attendees without an e-mail share one hash and also
        // compare equal.
        return email?.hashCode() ?: 0
    }
}
