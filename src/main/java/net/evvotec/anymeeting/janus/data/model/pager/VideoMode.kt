/*
 * Enumerates four video modes, with no serialization names or helper methods.
 */
package net.evvotec.anymeeting.janus.data.model.pager

enum class VideoMode {
    GRID,
    ACTIVE_TALKER,

    NO_VIDEO,

    DRIVING,
}
