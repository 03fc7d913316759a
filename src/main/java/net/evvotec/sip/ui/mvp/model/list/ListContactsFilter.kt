package net.evvotec.sip.ui.mvp.model.list

/**
 * The filter chips on the server contacts header: every contact, or conference bridges only.
 */
enum class ListContactsFilter {
    ALL,
    CONFERENCE_BRIDGES
}
