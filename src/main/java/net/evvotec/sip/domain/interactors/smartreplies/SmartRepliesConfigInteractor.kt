/*
 * Declares the smart-reply settings: two writable flags and one read-only availability check.
 */
package net.evvotec.sip.domain.interactors.smartreplies

interface SmartRepliesConfigInteractor {

    var isEnabled: Boolean

    val isAvailable: Boolean

    var isSuggestionsShown: Boolean
}
