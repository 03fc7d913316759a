/*
 * Models a call-history list row as either a call entry with an optional matched contact, or a
 * loading placeholder.
 */
package net.evvotec.sip.ui.mvp.model.callhistory

import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.ui.mvp.model.contact.UiContact

sealed class UICallHistory {

    data class CallHistoryItem(
        val callEntry: CallEntry,
        val uiContact: UiContact?
    ) : UICallHistory()

    object CallHistoryLoading : UICallHistory()
}
