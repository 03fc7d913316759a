/*
 * Unchecked registration failures; RegistrationError adds an integer code and an empty companion
 * for extension functions.
 */
package net.evvotec.sip.domain.model.sip

abstract class SipRegistrationException(message: String) : RuntimeException(message) {
    class RegistrationError(
        val errorCode: Int,
        message: String
    ) : SipRegistrationException(message) {
        companion object
    }
}
