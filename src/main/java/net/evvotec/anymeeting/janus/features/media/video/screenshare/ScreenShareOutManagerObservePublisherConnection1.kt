/*
 * Yields the publisher only while publishing is enabled, otherwise null, so a disabled state drops
 * it.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

private fun observePublisherConnection1(
    publisher: PeerConnectionPublisher?,
    enabled: Boolean,
) = if (enabled) publisher else null
