/*
 * Lets callers follow ConferenceState either with an Observer bound to an activity's or fragment's
 * lifecycle, or as a Flow obtained from a Context.
 */
package net.evvotec.anymeeting.meeting.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.Flow
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState

interface IMeetingStateObserver {
    fun observeState(
        lifecycleOwner: FragmentActivity,
        observer: Observer<ConferenceState>
    )

    fun observeState(
        lifecycleOwner: Fragment,
        observer: Observer<ConferenceState>
    )

    /**
     * Needs only a Context, so it suits callers without a lifecycle owner.
     */
    fun getConferenceState(context: Context): Flow<ConferenceState>
}
