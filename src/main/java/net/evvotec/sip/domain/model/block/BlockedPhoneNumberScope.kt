/*
 * The two scopes a blocked phone number entry can have.
 */
package net.evvotec.sip.domain.model.block

enum class BlockedPhoneNumberScope {
    USER,
    ORGANIZATION
}
