/*
 * Lists twelve constants with no fields or methods, NONE first and RENAME last. Their ordinals
 * follow this declaration order.
 */
package net.evvotec.sip.ui.navigation.managechat;

public enum ManageChatStep {
    NONE,
    NEW_MESSAGE,
    SMS_NAME,
    ADD_SMS_PARTICIPANTS,
    SMS_CONTACT,
    NEW_CPN_MESSAGE,
    CREATE,
    NAME,
    MANAGE,
    EDIT_PARTICIPANTS,
    ADD_PARTICIPANTS,
    RENAME
}
