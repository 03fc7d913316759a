/*
 * Pairs a simulcast temporal layer value with a substream value.
 */
package net.evvotec.anymeeting.janus.data.model.peer

data class VideoSimulcastConfig(
    val temporal: Int,
    val subStream: Int
) {
    companion object
}
