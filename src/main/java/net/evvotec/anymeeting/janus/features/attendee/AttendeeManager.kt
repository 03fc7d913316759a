/*
 * Keeps the meeting's attendee and invited-attendee lists in sync with server node events, and
 * sends mute, mute-all and kick requests over the socket connection. updatePeers must run before
 * bindScope, because bindScope reads the four lateinit flows it assigns. bindScope then starts
 * every listener in the given scope: node events update attendeeList and invitedAttendeeList, and
 * a combine merges attendeeList with debug clones, screenshare info and mic state into
 * attendeeStates. Callers observe the results through the flows returned by observeAttendants,
 * observeInvitedAttendees and the two event getters.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.AttendantId
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeDataEnabled
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeNotification
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeePartialProperty
import net.evvotec.anymeeting.janus.data.model.attendee.AudioUpdated
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeePartialProperty
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendeeTrackingId
import net.evvotec.anymeeting.janus.data.model.attendee.MuteState
import net.evvotec.anymeeting.janus.data.model.attendee.VideoUpdated
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestAttendeeKick
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestAttendeeMute
import net.evvotec.anymeeting.janus.data.model.node.message.attendee.RequestMuteAll
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareInManager
import net.evvotec.anymeeting.janus.features.settings.IDebugSettingsManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.emitRequestErrors
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.anymeeting.janus.util.whenTrue
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

/**
 * Works as one peer among the IManager instances passed to updatePeers, and takes its socket and
 * RTC peer factory from the constructor.
 */
internal class AttendeeManager(
    internal val socketConnection: SocketConnection,
    internal val rtcPeerFactory: IRtcPeerFactory,
): IAttendeeManager {
    internal val logger: AppLogger = LoggerFactory.createLogger("AttendeeManager", "Meeting connection")

    /**
     * Taken from the first IMediaManager's screenShareState() in updatePeers, and gates the
     * attendee mute sync and the invited-list request in bindScope.
     */
    lateinit var freeSwitchState: Flow<Boolean>
    /**
     * Sets how many debug clones the combine at the end of bindScope builds; any value of 0 or
     * less clears them.
     */
    lateinit var debugVideoCloneCount: Flow<Int>
    /**
     * From IAudioManager.observeAudio(); one of the four inputs that must each emit before
     * attendeeStates is filled.
     */
    lateinit var micMute: Flow<Boolean>
    /**
     * From IScreenshareInManager.screenshareEvents; a nullable Content that is passed into
     * mergeAtendees.
     */
    lateinit var screenShareInfo: Flow<Content?>

    // This list holds all the data we receive from attendee related events
    internal val attendeeList = MutableStateFlow(ValuesList<Attendant>())
    /**
     * Backing state for invitedAttendeeFlow, which wraps it as a set.
     */
    internal val invitedAttendeeList = MutableStateFlow(ValuesList<InvitedAttendee>())

    // Holds a list of the video clones when we are debugging
    private val attendeeClones = MutableStateFlow<Set<Attendant>>(setOf())

    // This list is similar to attendeeList but it also contains the clones and the 'talking' state modified based mute states
    private val attendeeStates = MutableStateFlow(ValuesList<Attendant>())

    // Data model update events
    internal val attendeeEvents = MutableSharedFlow<AttendeeNotification>()

    // Attendee notification events
    internal val notificationEvents = MutableSharedFlow<MuteState>()

    // Exposed list of attendees
    internal val attendeeListFlow: Flow<Set<Attendant>> = AttendantSetFlow(attendeeStates)
    /**
     * Only observeInvitedAttendees exposes this.
     */
    private val invitedAttendeeFlow: Flow<Set<InvitedAttendee>> = InvitedAttendeeSetFlow(invitedAttendeeList)

    /**
     * Suspends until the request flow completes; failures seen on janusMessages are reported as
     * USER_ACTION_FAILED request errors, not thrown here.
     */
    override suspend fun muteAttendee(attendantId: String): Unit {
        // Targets one attendee by id under the "set-attendee-audio" client event.
        val request = RequestAttendeeMute(
            "client-event",
            "set-attendee-audio",
            RequestAttendeeMute.AttendeeMute(attendantId)
        )
        // collect() drives the returned flow, so nothing is sent or checked unless the flow is
        // collected.
        socketConnection.sendRequestWithoutResponse(
            request,
            false
        ).emitRequestErrors(
            socketConnection.janusMessages,
            RequestError.Type.USER_ACTION_FAILED
        ).collect()
    }

    override suspend fun muteAllAttendees(): Unit {
        // Mute-all carries no payload, so the body is null.
        val request = RequestMuteAll("client-event", "audio-mute-all", null)
        socketConnection.sendRequestWithoutResponse(
            request,
            false
        ).emitRequestErrors(
            socketConnection.janusMessages,
            RequestError.Type.USER_ACTION_FAILED
        ).collect()
    }

    /**
     * Same send-and-collect pattern as muteAttendee, but under the "kick-attendee" event.
     */
    override suspend fun kickAttendee(attendantId: String): Unit {
        val request = RequestAttendeeKick("client-event", "kick-attendee", AttendantId(attendantId = attendantId))
        socketConnection.sendRequestWithoutResponse(
            request,
            false
        ).emitRequestErrors(
            socketConnection.janusMessages,
            RequestError.Type.USER_ACTION_FAILED
        ).collect()
    }

    /**
     * Must be called only after updatePeers, otherwise reading the lateinit peer flows throws
     * UninitializedPropertyAccessException.
     */
    override fun bindScope(scope: CoroutineScope) {
        attendeeList.resetToCurrentOnCompletion().launchIn(scope)
        attendeeStates.resetToCurrentOnCompletion().launchIn(scope)

        // combine emits only after all four inputs have emitted once, so attendeeStates keeps its
        // empty initial list until screenShareInfo and micMute have each produced a value.
        combine(
            attendeeList,
            attendeeClones,
            screenShareInfo,
            micMute
        ) { attendees, clones, screenShare, mute ->
            mergeAtendees(this, attendees, clones, screenShare, mute)
        }.emitTo(attendeeStates).launchIn(scope)

        // The mute-sync result from freeSwitchStateUpdate is applied by attendeeMuteSync each time
        // the gated flow emits.
        freeSwitchState
            .whenTrue {
                freeSwitchStateUpdate(this)
            }.collectIn(scope) {
                attendeeMuteSync(this, it)
            }

        // Listening for remove-attendee event
        socketConnection.listenNodeEvent<Attendant>(
            eventType = "remove-attendee",
        ).collectIn(scope) { nodeMessage ->
            handleAttendeeLeft(nodeMessage)
        }

        // Listening for add-attendee event
        socketConnection.listenNodeEvent<Attendant>(
            eventType = "add-attendee",
        ).collectIn(scope) { nodeMessage ->
            handleAttendeeJoined(nodeMessage)
        }

        // Listening for attendee-partial event
        socketConnection.listenNodeEvent<Attendant>(
            eventType = "attendee-partial",
        ).collectIn(scope) { nodeMessage ->
            updateAttendee(
                attendant = nodeMessage
            )
        }

        // Listening for audio-updated event
        socketConnection.listenNodeEvent<AudioUpdated>(
            eventType = "audio-updated",
        ).collectIn(scope) { nodeMessage ->
            handleAudioUpdated(nodeMessage)
        }

        // Listening for video-updated event
        socketConnection.listenNodeEvent<VideoUpdated>(
            eventType = "video-updated",
        ).collectIn(scope) { nodeMessage ->
            handleVideoUpdated(nodeMessage)
        }

        // Listening for screen-video-updated event
        socketConnection.listenNodeEvent<AttendeeDataEnabled>(
            eventType = "screen-video-updated",
        ).collectIn(scope) { nodeMessage ->
            handleAttendeeDataEnabled(nodeMessage)
        }

        // Listening for attendee-partial-property event
        socketConnection.listenNodeEvent<AttendeePartialProperty>(
            eventType = "attendee-partial-property",
        ).collectIn(scope) { nodeMessage ->
            updateAttendeePartialProperty(
                this, nodeMessage
            )
        }

        // A second listener on the same flow: it runs the invited-attendee list request and stores
        // each result through invitedAttendeeListUpdate.
        freeSwitchState
            .whenTrue {
                InvitedAttendeeListRequest(this)()
            }.collectIn(scope) {
                invitedAttendeeListUpdate(it)
            }

        // Listening for invited-attendee-partial-property event
        socketConnection.listenNodeEvent<InvitedAttendeePartialProperty>(
            eventType = "invited-attendee-partial-property",
        ).collectIn(scope) { nodeMessage ->
            InvitedAttendeePartialPropertyHandler(this).handle(
                partialProperty = nodeMessage
            )
        }

        // Listening for clear-invited-attendees event
        socketConnection.listenNodeMessages(
            eventType = "clear-invited-attendees",
        ).collectIn(scope) {
            // The incoming node message is passed through whole, because this event is read with
            // listenNodeMessages, not as a typed node event.
            InvitedAttendeeListResetHandler(this).handle(it)
        }

        // Listening for remove-invited-attendee event
        socketConnection.listenNodeEvent<InvitedAttendeeTrackingId>(
            eventType = "remove-invited-attendee",
        ).collectIn(scope) { nodeMessage ->
            InvitedAttendeeRemovalHandler(this).handle(nodeMessage)
        }

        // Listening for mute-state-updated event
        socketConnection.listenNodeEvent<MuteState>(
            eventType = "mute-state-updated",
        ).collectIn(scope) { nodeMessage ->
            handleAttendeeNotification(
                state = nodeMessage
            )
        }

        // Calculates the amount of clones we need for debugging
        attendeeClones.resetToCurrentOnCompletion().launchIn(scope)
        // Recomputed whenever the clone count or the attendee list changes; the result replaces
        // attendeeClones, which feeds the merge above.
        combine(
            debugVideoCloneCount,
            attendeeList,
        ) { cloneCount, attendeeList ->
            attendeeClones.update {
                // Every path in this branch returns, so the trailing setOf() is reached only for
                // counts of 0 or less.
                if (cloneCount > 0) {
                    // Current clones
                    val current = it.firstOrNull()
                    // Keeps the clones only while the attendee that owns the first clone's feed
                    // still has unmuted video and the count is unchanged. For example, with 3
                    // clones and a count changed to 5 they are rebuilt, and if no attendee has
                    // that feed id the null compares unequal to false, so they are rebuilt too.
                    if (current?.videoFeedId != null // Found a current clone
                        && attendeeList.list.find { c -> c.videoFeedId == current.videoFeedId }?.isVideoMuted == false && it.size == cloneCount) // And is unchanged
                    // Then keeps the current clones
                        return@update it
                    // Gets a template to be cloned from other attendees which are not the current user
                    val base = attendeeList.list.find { a -> !a.isCurrentUser && !a.isVideoMuted }
                    // The template is the first other attendee with unmuted video; if there is
                    // none, the result is an empty set even when the count is positive.
                    return@update base?.let { b ->
                        (0 until cloneCount)
                            .mapTo(LinkedHashSet()) {
                                // Each clone appends its index to the base id, so a count of 3
                                // gives ids ending in 0, 1 and 2, and they stay distinct in the
                                // LinkedHashSet. All clones are forced to hasVideo = true and
                                // isTrusted = false, and they share the base's videoFeedId, which
                                // is set after construction.
                                Attendant(
                                    attendantId = b.attendantId + it,
                                    attendantLoginId = b.attendantLoginId,
                                    email = b.email,
                                    attendeeType = b.attendeeType,
                                    screenName = b.screenName,
                                    location = b.location,
                                    imageURL = b.imageURL,
                                    isIdle = b.isIdle,
                                    hasVideo = true,
                                    isTrusted = false,
                                    isExternal = b.isExternal,
                                    isBroadcastingVideo = b.isBroadcastingVideo,
                                    isSelfMuted = b.isSelfMuted,
                                    isVideoMuted = b.isVideoMuted,
                                    isPhoneUser = b.isPhoneUser,
                                    isTalking = b.isTalking,
                                    hasAudio = b.hasAudio,
                                    isMobileAppUser = b.isMobileAppUser,
                                    supportsMeetingPrivateChat = b.supportsMeetingPrivateChat,
                                    devicePermissions = b.devicePermissions,
                                    connectivity = b.connectivity,
                                    supportsE2EE = b.supportsE2EE,
                                    hasScreenVideo = b.hasScreenVideo
                                ).also { c -> c.videoFeedId = b.videoFeedId }
                            }
                    } ?: setOf()
                }
                // Reached when the count is 0 or negative, which clears all clones.
                setOf()
            }
        }.launchIn(scope)
    }

    /**
     * Raw attendee model notifications, shared with no replay.
     */
    override fun getAttendeeEvents(): Flow<AttendeeNotification> = attendeeEvents

    /**
     * Exposes the MuteState stream held in notificationEvents.
     */
    override fun getInvitedAttendeeEvents(): Flow<MuteState> = notificationEvents

    /**
     * Emits sets built from attendeeStates, so clones and merged mute and screenshare state are
     * included.
     */
    override fun observeAttendants(): Flow<Set<Attendant>> = attendeeListFlow

    /**
     * Emits sets built from invitedAttendeeList.
     */
    override fun observeInvitedAttendees(): Flow<Set<InvitedAttendee>> = invitedAttendeeFlow

    /**
     * The first manager of each required type is used. If one is missing, find returns null and
     * the cast to a non-null type throws.
     */
    override fun updatePeers(managers: List<IManager>) {
        // freeSwitchState takes its value from the media manager's screenshare state.
        freeSwitchState = (managers.find { it is IMediaManager } as IMediaManager).screenShareState()
        // Supplies the clone count used when building debug clones.
        debugVideoCloneCount = (managers.find { it is IDebugSettingsManager } as IDebugSettingsManager).observeDebugVideoCloneCount()
        // Supplies the mic state merged into attendeeStates.
        micMute = (managers.find { it is IAudioManager } as IAudioManager).observeAudio()
        // Supplies the nullable screenshare content merged into attendeeStates.
        screenShareInfo = (managers.find { it is IScreenshareInManager } as IScreenshareInManager).screenshareEvents
    }
}
