/*
 * Lists what a mobile contact needs: no change, insert, update, delete or unknown.
 */
package net.evvotec.sip.data.model.contact.mobile

enum class State {
    NOT_CHANGED,
    NEED_INSERT,
    NEED_UPDATE,
    NEED_DELETE,
    UNKNOWN
}
