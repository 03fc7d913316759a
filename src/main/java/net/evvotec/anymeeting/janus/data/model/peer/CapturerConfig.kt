/*
 * Base for capture configs, sharing publisher settings, a screen-share flag and a source check.
 */
package net.evvotec.anymeeting.janus.data.model.peer

abstract class CapturerConfig(
    val publisherConfig: VideoPublisherConfig,
    val isScreenShare: Boolean
) {
    abstract fun hasSource(): Boolean
}
