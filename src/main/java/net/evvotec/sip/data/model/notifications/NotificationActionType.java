package net.evvotec.sip.data.model.notifications;

/**
 * Destinations a notification action is routed to. EMPTY is the value for no destination.
 */
public enum NotificationActionType {
    EMPTY,

    // Open main window
    MAIN,

    // Open particular call activity
    CALL,

    // Open call activity to answer incoming call
    INCOMING_CALL,

    // Open contacts fragment
    CONTACT,

    // Send to service
    SIP_SERVICE,

    // Open required tab fragment
    NOTIFICATION
}
