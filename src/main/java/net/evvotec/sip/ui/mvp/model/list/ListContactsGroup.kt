package net.evvotec.sip.ui.mvp.model.list

/**
 * Sections of the contacts list, in the order the list shows them. The conference-bridge filter
 * narrows SERVER to conference bridges and drops ENTERPRISE (ContactsFilterOrAvatarCallable
 * matches on these ordinals).
 */
enum class ListContactsGroup {
    FAVORITES,
    ALPHABETICAL,
    SERVER,
    ENTERPRISE,
    CONVERSATIONS
}
