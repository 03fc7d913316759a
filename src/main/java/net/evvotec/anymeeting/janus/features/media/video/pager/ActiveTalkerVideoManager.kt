/*
 * Chooses which attendee's video is shown as the active talker and pushes that choice into state
 * flows through a FlowListener. updateActiveTalker makes each decision. It keeps the current
 * talker while they are speaking or have paused for under two seconds. It switches to the eligible
 * speaker who started earliest once that speaker has talked for over two seconds, and otherwise
 * schedules itself to run again after a delay. Callers keep attendants and talkingInfos current
 * before calling it. Changes to currentActiveTalkerId or isEnabled send notifications, but while
 * the manager is disabled the id can still change without anything being pushed to enabledVideos.
 */
package net.evvotec.anymeeting.janus.features.media.video.pager

import kotlin.math.min
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.TalkingInfo
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class ActiveTalkerVideoManager(private val listener: FlowListener) : IVideoManager {
    /**
     * Holds the pending delayed recheck. Each new schedule or a no-candidate pass cancels the
     * previous one, so at most one is live.
     */
    private var activeJob: Job? = null
    private val logger: AppLogger = LoggerFactory.createLogger("ActiveTalkerVideoManager", "Incoming video")
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    var attendants: Set<Attendant> = emptySet()
    /**
     * Keyed by attendant id. An attendant missing from this map counts as not talking and has no
     * timestamps.
     */
    val talkingInfos = mutableMapOf<String, TalkingInfo>()

    // Notifies only when the value actually changes
    var currentActiveTalkerId: String? by Delegates.observable(null as String?) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyActiveTalkerChanged()
        }
    }

    /**
     * Turning the manager on republishes the current talker. Turning it off clears only the
     * listener's talker id, and enabledVideos keeps its last list.
     */
    var isEnabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            if (newValue) {
                notifyActiveTalkerChanged()
            } else {
                listener.setActiveTalker(null)
            }
        }
    }

    private fun notifyActiveTalkerChanged() {
        if (isEnabled) {
            // The id is parsed as a number: "42" gives [42], while a null or non-numeric id gives
            // an empty list.
            listener.enabledVideos.value = listOfNotNull(currentActiveTalkerId?.toLongOrNull())
            listener.setActiveTalker(currentActiveTalkerId)
        }
        val activeAttendant = activeTalker()
        logger.d("Active talker set to ${activeAttendant?.let { "${it.screenName} ${it.attendantId}" }}")
    }

    fun activeTalker(): Attendant? {
        return attendants.find { it.attendantId == currentActiveTalkerId }
    }

    fun talkingInfo(attendant: Attendant): TalkingInfo {
        return talkingInfos[attendant.attendantId] ?: TalkingInfo(false, null, null)
    }

    /**
     * The earliest talkingStartTime wins. Speakers with no start time sort last because they
     * compare as Long.MAX_VALUE.
     */
    private fun nextTalkerCandidate(): Attendant? {
        return attendants.filter {
            it.attendantId != currentActiveTalkerId &&
                    !it.isVideoMuted &&
                    !it.isCurrentUser &&
                    it.isTalking &&
                    !it.isSelfMuted
        }.minByOrNull { talkingInfo(it).talkingStartTime ?: Long.MAX_VALUE }
    }

    fun updateActiveTalker() {
        val active = activeTalker()
        var candidate = nextTalkerCandidate()

        // The talker is replaced at once when there is none, their video is hidden, they are the
        // local user, or they are self-muted while an unmuted candidate is speaking.
        if (active == null || active.isVideoMuted || active.isCurrentUser || (active.isSelfMuted && candidate != null && !candidate.isSelfMuted)) {
            if (candidate == null) {
                // Falls back to any visible remote attendant, even a silent one. If there is none,
                // the id becomes null.
                candidate = attendants.find { !it.isVideoMuted && !it.isCurrentUser }
            }
            currentActiveTalkerId = candidate?.attendantId
            return
        }

        val activeInfo = talkingInfo(active)

        val isTalking = if (active.isTalking && !active.isSelfMuted) {
            true
        } else {
            val endTime = activeInfo.talkingEndTime
            // if pause between speech is less than 2sec, we take it as pause between words
            activeInfo.isTalking || (endTime != null && System.currentTimeMillis() - endTime < 2000)
        }

        if (!isTalking && candidate != null) {
            val candidateStartTalking = talkingInfo(candidate).talkingStartTime
            if (candidateStartTalking != null) {
                // A silent talker is only replaced by a candidate who has spoken for over 2000 ms.
                val isAlreadyEnoughTimeTalking = System.currentTimeMillis() - candidateStartTalking > 2000
                if (isAlreadyEnoughTimeTalking) {
                    currentActiveTalkerId = candidate.attendantId
                    return
                }
            }
        }

        if (active.isTalking && !active.isSelfMuted) {
            // All is OK
            return
        }

        // Example: a candidate who has talked for 500 ms causes a recheck after 1500 ms. With no
        // start time, the talking time is enormous, so the delay is negative and delay returns at
        // once.
        if (candidate != null) {
            val candidateInfo = talkingInfo(candidate)
            val candidateTalkingStartTime = candidateInfo.talkingStartTime
            val candidateTalkingTime = System.currentTimeMillis() - (candidateTalkingStartTime ?: 0L)
            // begin the delayed active talker update, replacing any pending one
            activeJob?.cancel()
            activeJob = scope.launch {
                val delayMs = min(2000L - candidateTalkingTime, 2000L)
                delay(delayMs)
                updateActiveTalker()
            }
        } else {
            // With no candidate, any pending recheck is dropped and the current talker stays.
            activeJob?.cancel()
        }
    }

    /**
     * Receives the manager's output: enabledVideos gets the numeric id of the shown talker, and
     * currentActiveTalker gets its string id.
     */
    class FlowListener(
        val enabledVideos: MutableStateFlow<List<Long>>,
        val currentActiveTalker: MutableStateFlow<String?>,
    ) : Listener {
        fun setActiveTalker(id: String?) {
            currentActiveTalker.value = id
        }
    }

    interface Listener

    companion object
}
