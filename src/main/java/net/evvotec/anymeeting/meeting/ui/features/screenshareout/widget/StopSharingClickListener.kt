/*
 * Handles the toolbar's stop button: it brings the meeting activity forward, stops screen capture
 * on the window's background scope, and logs the tap.
 */
package net.evvotec.anymeeting.meeting.ui.features.screenshareout.widget

import android.content.Context
import android.content.Intent
import android.view.View
import kotlinx.coroutines.launch
import net.evvotec.logger.Analytics

internal class StopSharingClickListener(
    private val context: Context,
    private val window: ScreenShareOverlayWindow,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val notificationMapper = window.notificationMapper
        val contentIntent = Intent(notificationMapper.context, notificationMapper.meetingActivity)
            .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        context.startActivity(contentIntent)

        window.coroutineScope.launch {
            window.meetingConfigInteractor.stopScreenCapture()
        }
        Analytics.logEvent("Mobile App - Screen share - Tap Stop Screen Sharing in Widget")
    }
}
