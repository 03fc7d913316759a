/*
 * Turns each screen share data value into a ScreenSharePrimaryStatus, reading the manager's
 * current content once per value to decide whether it is primary.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IScreenShareData
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.screenshare.ScreenSharePrimaryStatus

internal class ScreenShareStatusCollector(
    private val collector: FlowCollector<ScreenSharePrimaryStatus?>,
    private val manager: ScreenShareOutManager
) : FlowCollector<IScreenShareData?> {

    override suspend fun emit(value: IScreenShareData?) {
        val content = manager.content.first()
        // Another participant's content is running or paused
        val screenShare = (content?.status == ContentState.RUNNING ||
            content?.status == ContentState.PAUSED) &&
            content?.isCurrentUser != true

        // isPrimary is true when requirePrimary is set or no other user's content is active:
        // requirePrimary false with another user's content PAUSED gives false, and null content
        // gives true; a null value passes on as null.
        collector.emit(value?.let {
            ScreenSharePrimaryStatus(screenShareData = it, isPrimary = !(!it.requirePrimary && screenShare))
        })
    }
}
