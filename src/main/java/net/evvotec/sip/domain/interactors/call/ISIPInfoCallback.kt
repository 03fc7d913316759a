package net.evvotec.sip.domain.interactors.call

/**
 * Declares no members and is used only as a type.
 */
interface ISIPInfoCallback {
}
