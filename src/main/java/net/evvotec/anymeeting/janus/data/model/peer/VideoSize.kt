/*
 * Holds a video width and height and compares them by value.
 */
package net.evvotec.anymeeting.janus.data.model.peer

data class VideoSize(
    val width: Int,
    val height: Int
)
