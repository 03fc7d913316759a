/*
 * Category values paired with a ReceiverNotificationAction inside ReceiverNotificationData.
 */
package net.evvotec.sip.domain.model.notifications;

public enum ReceiverNotificationActionType {
    EMPTY,
    MAIN,
    CALL,
    INCOMING_CALL,
    CONTACT,
    SIP_SERVICE,
    NOTIFICATION
}
