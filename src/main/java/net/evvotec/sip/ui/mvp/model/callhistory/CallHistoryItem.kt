/*
 * Pairs a call history entry with its UI contact, which may be null.
 */
package net.evvotec.sip.ui.mvp.model.callhistory

import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.ui.mvp.model.contact.UiContact

data class CallHistoryItem(
    val callEntry: CallEntry,
    val uiContact: UiContact?
)
