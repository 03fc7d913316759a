package net.evvotec.sip.data.model.messaging.db;

/**
 * Declaration order fixes each constant's ordinal, so reordering changes any value derived from
 * ordinal().
 */
public enum MessageStatus {
    /** Message is not yet sent or is being sent */
    NOT_SENT,
    /** Sending has finished with error */
    SEND_ERROR,
    /** Message is sent */
    SENT,
    DISPLAYED;

    public static class Converter {}
}
