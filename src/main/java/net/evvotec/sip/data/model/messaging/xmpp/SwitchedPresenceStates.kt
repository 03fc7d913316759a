package net.evvotec.sip.data.model.messaging.xmpp

/**
 * Holds both the old and the new contact state lists, so callers can compare them.
 */
class SwitchedPresenceStates(
    val oldStates: List<XmppContact>,
    val newStates: List<XmppContact>
) {

    /**
     * Left empty so extension functions can be declared on the companion.
     */
    companion object
}
