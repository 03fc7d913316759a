package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.ContentType

// Emits the id of the first attendant whose content type is set and is not a plain screenshare.
internal class ScreenshareInManagerPrimaryScreenShareFlow(
    private val source: Flow<Collection<Attendant>>
) : Flow<Long?> {
    override suspend fun collect(
        collector: FlowCollector<Long?>
    ) {
        // Emits once per attendant collection. The collection's order decides which match wins,
        // and null is emitted when none match or the id is not numeric.
        source.collect { attendants ->
            collector.emit(attendants.find { it.screenShareType != null && it.screenShareType != ContentType.SCREENSHARE }?.attendantId?.toLongOrNull())
        }
    }

}
