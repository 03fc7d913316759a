/*
 * Holds one of three row kinds: a UiPresenceStatus, a footer string, or the Divider singleton,
 * which has no state.
 */
package net.evvotec.sip.ui.mvp.model.presence

sealed class UiPresenceStatusHolder {

    data class Status(val uiPresenceStatus: UiPresenceStatus) : UiPresenceStatusHolder()

    data class Footer(val footerText: String) : UiPresenceStatusHolder()

    object Divider : UiPresenceStatusHolder()
}
