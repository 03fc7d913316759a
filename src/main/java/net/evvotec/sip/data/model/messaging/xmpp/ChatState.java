/*
 * Names the five chat states used in messaging, from ACTIVE to GONE.
 */
package net.evvotec.sip.data.model.messaging.xmpp;

public enum ChatState {
    ACTIVE,
    COMPOSING,
    PAUSED,
    INACTIVE,
    GONE
}
