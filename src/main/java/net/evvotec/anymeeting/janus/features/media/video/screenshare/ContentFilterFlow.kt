package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.Content

/**
 * Filtered view of [source]: every item is passed through [ContentFilterCollector].
 */
class ContentFilterFlow(
    private val source: Flow<Content>
) : Flow<Content> {
    override suspend fun collect(collector: FlowCollector<Content>) {
        // Each collect call builds a fresh ContentFilterCollector, so separate collections never
        // share one wrapper instance.
        source.collect(ContentFilterCollector(collector))
    }
}
