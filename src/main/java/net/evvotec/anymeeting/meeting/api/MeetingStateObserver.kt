/*
 * Exposes the conference state of the currently bound service as lifecycle-aware LiveData and as a
 * Flow. MeetingStateLiveData follows whichever service the inherited connection publishes. Every
 * observer added or removed is mirrored to the outer connection observer, keyed by the Context
 * recorded in getConferenceState or, without one, by the owner's lifecycle.
 */
package net.evvotec.anymeeting.meeting.api

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import java.lang.ref.WeakReference

class MeetingStateObserver : ConferenceServiceConnectionObserver(), IMeetingStateObserver {

    private val state = MeetingStateLiveData()

    override fun observeState(fragment: Fragment, observer: Observer<ConferenceState>) {
        state.observe(fragment, observer)
    }

    override fun observeState(activity: FragmentActivity, observer: Observer<ConferenceState>) {
        state.observe(activity, observer)
    }

    override fun getConferenceState(context: Context): Flow<ConferenceState> {
        return state.asFlow(context)
    }

    inner class MeetingStateLiveData : MediatorLiveData<ConferenceState>() {
        private var contextRef: WeakReference<Context>? = null
        /**
         * switchMap re-subscribes each time the service reference changes. With no service it
         * falls back to a LiveData holding null, so the mediator's value becomes null rather than
         * keeping the previous conference's state.
         */
        private val serviceState: LiveData<ConferenceState?> =
            service.switchMap { service ->
                @Suppress("UNCHECKED_CAST")
                (service?.conferenceState as LiveData<ConferenceState?>?) ?: MutableLiveData(null)
            }

        init {
            addSource(serviceState) { value = it }
        }

        fun asFlow(context: Context): Flow<ConferenceState> {
            // The context is held only weakly; once it is collected, the overrides below fall back
            // to the lifecycle path or skip the mirroring.
            contextRef = WeakReference(context)
            // mapNotNull drops the null pushed while no service is bound, so collectors see only
            // real states.
            return asFlow().mapNotNull { it }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in ConferenceState>) {
            super.observe(owner, observer)
            // A recorded context takes precedence: the owner's lifecycle is handed to the outer
            // observer only when no context is stored or it has been garbage-collected.
            contextRef?.get()?.let(this@MeetingStateObserver::observeForever)
                ?: this@MeetingStateObserver.observe(owner.lifecycle)
        }

        override fun observeForever(observer: Observer<in ConferenceState>) {
            super.observeForever(observer)
            contextRef?.get()?.let(this@MeetingStateObserver::observeForever)
        }

        override fun removeObserver(observer: Observer<in ConferenceState>) {
            super.removeObserver(observer)
            contextRef?.get()?.let(this@MeetingStateObserver::removeObserver)
        }

        override fun removeObservers(owner: LifecycleOwner) {
            super.removeObservers(owner)
            // Mirrors observe: removal is keyed by the same context if still reachable, otherwise
            // by the owner's lifecycle.
            contextRef?.get()?.let(this@MeetingStateObserver::removeObserver)
                ?: this@MeetingStateObserver.removeObserver(owner.lifecycle)
        }
    }
}
