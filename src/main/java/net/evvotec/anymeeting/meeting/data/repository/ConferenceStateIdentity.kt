/*
 * Function object that returns its ConferenceState argument unchanged, usable wherever a
 * state-to-state transform is required.
 */
package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

internal object ConferenceStateIdentity : (ConferenceState) -> ConferenceState {

    override fun invoke(state: ConferenceState): ConferenceState {
        return state
    }
}
