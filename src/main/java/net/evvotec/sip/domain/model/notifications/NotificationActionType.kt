package net.evvotec.sip.domain.model.notifications

/**
 * Where a notification action is routed; EMPTY is the value for no destination.
 */
enum class NotificationActionType {
    EMPTY,

    // Open the main window
    MAIN,

    // Open a particular call screen
    CALL,

    // Open the call screen to answer an incoming call
    INCOMING_CALL,

    // Open a contact
    CONTACT,

    // Send to the softphone service
    SIP_SERVICE,

    // Open the tab the notification belongs to
    NOTIFICATION
}
