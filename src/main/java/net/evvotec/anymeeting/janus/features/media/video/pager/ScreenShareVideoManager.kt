/*
 * Tracks which active video is the current screen. enabledIds gets a one-item list when
 * currentScreen is among activeVideoIds, and an empty list otherwise. activeVideoIds itself is
 * also pushed unchanged to pagesFlow.
 */
package net.evvotec.anymeeting.janus.features.media.video.pager

import kotlinx.coroutines.flow.MutableStateFlow

class ScreenShareVideoManager(
    private val listener: FlowListener
) : IVideoManager {
    private var enabledVideoIds by distinctObservable(emptyList<Long>()) { _, _, newValue ->
        listener.enabledIds.value = newValue
    }

    internal var activeVideoIds: List<Long> by distinctObservable(emptyList()) { _, _, newValue ->
        updateActiveVideoIds()
        // Runs after the recomputation, so enabledIds is updated before pagesFlow sees the new
        // list.
        listener.pagesFlow.value = newValue
    }

    /**
     * The default of -1 matches no active id unless -1 is itself listed.
     */
    internal var currentScreen: Long by distinctObservable(-1L) { _, _, _ ->
        updateActiveVideoIds()
    }

    private fun updateActiveVideoIds() {
        val activeVideoId = activeVideoIds.firstOrNull {
            it == currentScreen
        }
        enabledVideoIds = activeVideoId?.let(::listOf) ?: emptyList()
    }

    interface Listener

    class FlowListener(
        val enabledIds: MutableStateFlow<List<Long>>,
        val pagesFlow: MutableStateFlow<List<Long>>
    ) : Listener
}
