/*
 * Carries one attendee event, saying what happened and to whom, as an immutable value. Equality
 * and hashing compare the type, the name, the nullable email and the phone-user flag.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

class AttendeeNotification(
    val type: Type,
    val name: String,
    val email: String?,
    val isPhoneUser: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttendeeNotification) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (isPhoneUser != other.isPhoneUser) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        // A null email contributes 0, so two notifications that both lack an email still hash
        // alike.
        result = 31 * result + (email?.hashCode() ?: 0)
        // The Boolean is folded in as 1 or 0 rather than through its own hashCode.
        result = 31 * result + (if (isPhoneUser) 1 else 0)
        return result
    }

    override fun toString(): String = buildString {
        append("AttendeeNotification(type=$type, name=$name, email=$email, isPhoneUser=$isPhoneUser)")
    }

    enum class Type {
        ATTENDEE_LEFT,
        ATTENDEE_JOINED,
        JOIN_DECLINED,
        MESSAGE_SENT,
        MESSAGE_SEND_FAILED,
    }

    /**
     * The empty companion lets extension functions be declared on AttendeeNotification.Companion.
     */
    companion object
}
