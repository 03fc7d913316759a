/*
 * Message delivery states, from a failed send through to displayed.
 */
package net.evvotec.sip.domain.model.messaging;

public enum MessageStatus {
    SEND_ERROR,
    NOT_SENT,
    SENT,
    DISPLAYED
}
