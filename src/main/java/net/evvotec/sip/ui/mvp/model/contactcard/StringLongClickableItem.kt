package net.evvotec.sip.ui.mvp.model.contactcard

/**
 * A contact card value that copies to the clipboard on a long click. The card's notice reads the
 * ordinal: 0 mail, 1 extension, 2 phone.
 */
enum class StringLongClickableItem {
    EMAIL,
    EXTENSION,
    PHONE
}
