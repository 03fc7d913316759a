/*
 * The two kinds of block for a phone number.
 */
package net.evvotec.sip.domain.model.block

enum class BlockedPhoneNumberType {
    VOICEMAIL,
    FULL
}
