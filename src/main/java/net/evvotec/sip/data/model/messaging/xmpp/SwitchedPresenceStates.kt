/*
 * Holds the persistent presence states from before and after a switch, as two lists.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import net.evvotec.sip.domain.model.messaging.Presence.PersistentState

class SwitchedPresenceStates(
    val oldStates: List<PersistentState>,
    val newStates: List<PersistentState>
) {

    companion object
}
