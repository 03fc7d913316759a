/*
 * Lists the steps of the contact card, from none to status-message editing.
 */
package net.evvotec.sip.ui.navigation.contactcard

enum class ContactCardStep {
    NONE,
    CONTACT,
    PRESENCE_STATUS_SELECT,
    STATUS_MESSAGE_EDIT
}
