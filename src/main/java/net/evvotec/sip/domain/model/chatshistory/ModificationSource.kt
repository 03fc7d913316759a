/*
 * Enum of three values, declared with NOT_MODIFIED first, so its ordinal is 0.
 */
package net.evvotec.sip.domain.model.chatshistory

enum class ModificationSource {

    NOT_MODIFIED,
    BY_REQUEST,
    BY_EVENT,

}
