/*
 * Immutable snapshot of presence display state: both statuses and the mood may be null, and
 * separate flags cover visibility, contact-center and tele-agent state.
 */
package net.evvotec.sip.ui.mvp.views

import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus

data class PresenceViewState(
    val presenceStatus: UiPresenceStatus?,
    val ccPresenceStatus: UiPresenceStatus?,
    val mood: String?,
    val isPresenceVisible: Boolean,
    val isMoodVisible: Boolean,
    val hasContactCenter: Boolean,
    val isTeleAgentAvailable: Boolean,
    val signInAsTeleAgentProgress: Boolean
)
