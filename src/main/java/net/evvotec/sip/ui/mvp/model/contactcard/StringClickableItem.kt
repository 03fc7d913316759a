package net.evvotec.sip.ui.mvp.model.contactcard

/** A contact card value that acts on a click: dial, mail, open a Teams chat or a link. */
enum class StringClickableItem {
    PHONE,
    EXTENSION,
    EMAIL,
    MS_TEAMS_EMAIL,
    URL
}
