package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.message.media.TrickleComplete
import net.evvotec.anymeeting.janus.data.model.janus.message.media.TrickleGroup

/**
 * Sender component used by [IceCandidatesPeerMapper.invoke] to send ICE candidates to Janus.
 *
 * - Converts non-completed candidates to Janus Candidate model and groups them into a TrickleGroup.
 * - Sends the trickle group if it contains any candidates via [connection].
 * - If at least one completed candidate exists, sends a completed indicator.
 *
 * The candidate string produced for non-completed entries has "candidate:" removed.
 */
class CollectIceCandidatesSender(
    private val pluginData: PluginData,
    private val connection: SocketConnection
) {

    operator fun invoke(candidates: List<Candidate>) {
        // Completed entries and entries with a null candidate string map to null, and
        // filterNotNull removes them. The group keeps the remaining entries in input order.
        val trickleGroupCandidates = candidates.map { candidate ->
            if (candidate.completed == true) {
                null
            } else {
                candidate.sdp?.let {
                    // Every occurrence of "candidate:" is removed, not only a leading one. For
                    // example, "candidate:1 1 udp ..." becomes "1 1 udp ...".
                    Candidate(
                        sdp = it.replace("candidate:", ""),
                        sdpMid = candidate.sdpMid,
                        sdpMLineIndex = candidate.sdpMLineIndex,
                        completed = candidate.completed
                    )
                }
            }
        }.filterNotNull()
        val cGroup = TrickleGroup.Candidates(trickleGroupCandidates)
        val group = TrickleGroup(
            "trickle",
            pluginData,
            cGroup
        )
        // An empty input, or one with only completed or null-string entries, routes no trickle
        // group.
        if (cGroup.candidates.isNotEmpty()) {
            connection.routeMessage(group)
        }

        // At most one completion message is routed per call, however many entries are completed.
        // It is routed after the group.
        candidates.firstOrNull { it.completed == true }?.let { _ ->
            val completed = TrickleComplete.Completed(
                Candidate(completed = true)
            )
            val completedMessage = TrickleComplete(
                "trickle",
                pluginData,
                completed
            )
            connection.routeMessage(completedMessage)
        }
    }
}
