/*
 * Merges many meeting-config LiveData streams into one published list of media options. The
 * constructor publishes the mapper's options once, then subscribes to each stream from
 * configInteractor. Each emission stores the new value in a field, asks mapper to recompute the
 * affected options and republishes mapper.options. The fields keep the latest value of every
 * stream, so the companion helpers can pass the combined state to mapper in a single call.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.FeatureList
import net.evvotec.anymeeting.meeting.ui.features.common.media.DispatchObserver
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOption
import net.evvotec.anymeeting.meeting.ui.features.common.media.model.MediaOptionsMapper

public class MediaOptionsMediator(private val mapper: MediaOptionsMapper, private val configInteractor: IMeetingConfigInteractor) : MediatorLiveData<List<MediaOption>>() {
    /**
     * Each field holds its shown default until its source first emits. The helpers read several of
     * these fields together.
     */
    private var features: FeatureList? = null
    var securitySettings: MeetingSecuritySettings? = null
    private var recordingAllowed: Boolean = false
    private var audioAllowed: Boolean = false
    private var videoAllowed: Boolean = true
    var moderatorFlag: Boolean = false
    private var screenShareAllowed: Boolean = true
    private var featureFlagA: Boolean = true
    private var featureFlagB: Boolean = true
    private var hostOnlyFlag: Boolean = true

    init {
        // This overrides the false default before any source is added. If security settings emit
        // before mic-muted does, the first mic update therefore sees true.
        audioAllowed = true
        mapper.updateReportState()
        // Observers get an initial list before any source emits. setValue must run on the main
        // thread, so the mediator has to be built there.
        setValue(mapper.options)
        // Security settings feed three option groups, so a single emission reruns the mic, video
        // and screen-share updates.
        observeSource(this.configInteractor.getMeetingSecuritySettings()) { s ->
            securitySettings = s
            refreshPermissions(this)
            refreshSecurity(this)
            var hostState = this.configInteractor.isHost()
            mapper.updateScreenShareState(hostState, securitySettings, recordingAllowed)
        }
        observeSource(this.configInteractor.getMicMuted()) { b ->
            audioAllowed = b
            refreshPermissions(this)
        }
        var stateMediatorState = this.configInteractor.getCameraEvents()
        // Video stays disallowed until the camera state arrives.
        observeSource(stateMediatorState) { b ->
            videoAllowed = b
            refreshPermissions(this)
        }
        observeSource(this.configInteractor.getMessageState()) { b ->
            moderatorFlag = b
            refreshSecurity(this)
        }
        observeSource(this.configInteractor.getSpeakerViewState()) { b ->
            screenShareAllowed = b
            refreshSecurity(this)
        }
        observeSource(this.configInteractor.getScreenShareOutActive()) { b ->
            recordingAllowed = b
            var hostState = this.configInteractor.isHost()
            mapper.updateScreenShareState(hostState, securitySettings, recordingAllowed)
        }
        // Reactions update the mapper directly and keep no field, because no helper reads that
        // value.
        observeSource(this.configInteractor.getReactionsEnabled()) { mapper.updateEmojiState(it) }
        observeSource(this.configInteractor.getFeatureList()) { f ->
            features = f
            refreshFeatures(this)
        }
        observeSource(this.configInteractor.getRecordingIndicatorState()) { b ->
            featureFlagA = b
            refreshFeatures(this)
        }
        observeSource(this.configInteractor.isEndToEndEncryptionEnabled()) { b ->
            featureFlagB = b
            refreshFeatures(this)
        }
        observeSource(this.configInteractor.getMeetingLocked()) { b ->
            hostOnlyFlag = b ?: false
            var hostState = this.configInteractor.isHost()
            mapper.updateLockState(hostState, hostOnlyFlag)
        }
        observeSource(this.configInteractor.getMeetingJoinInfo()) { j ->
            var invitationAvailable = false
            // If j is null, both safe calls yield null and invites stay unavailable. One non-null
            // number, either toll or free, is enough to make them available.
            if (j?.phoneNumberFree != null || j?.phoneNumberToll != null) {
                invitationAvailable = true
            }
            mapper.updateInviteState(invitationAvailable)
        }
    }

    // Runs the handler, then republishes the mapper's current options.
    fun <T> observeSource(data: LiveData<T>, function: (T) -> Unit) {
        // Each source gets its own observer. MediatorLiveData observes its sources only while the
        // mediator itself has active observers, so values emitted while it is inactive reach the
        // handler only as the latest value once it becomes active again.
        @Suppress("UNCHECKED_CAST")
        addSource(data, DispatchObserver(3) { value -> function(value as T); setValue(mapper.options) })
    }

    /**
     * Each helper reads isHost at call time instead of observing it. A change in host status
     * therefore shows up only when some source next emits.
     */
    private companion object {
        public fun refreshSecurity(mediator: MediaOptionsMediator) {
            var hostState = mediator.configInteractor.isHost()
            mediator.mapper.updateVideoState(hostState, mediator.securitySettings, mediator.moderatorFlag, mediator.screenShareAllowed)
        }

        public fun refreshPermissions(mediator: MediaOptionsMediator) {
            var hostState = mediator.configInteractor.isHost()
            mediator.mapper.updateMicState(hostState, mediator.securitySettings, mediator.audioAllowed, mediator.videoAllowed)
        }

        /**
         * Runs for feature-list, featureFlagA and featureFlagB emissions. features stays null
         * until the feature list first emits.
         */
        public fun refreshFeatures(mediator: MediaOptionsMediator) {
            var hostState = mediator.configInteractor.isHost()
            mediator.mapper.updateRecordingState(mediator.features, hostState, mediator.featureFlagB, mediator.featureFlagA)
        }
    }
}
