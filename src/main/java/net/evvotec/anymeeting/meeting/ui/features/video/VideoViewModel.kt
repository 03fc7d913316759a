/*
 * Backs the video screen: it gives the meeting title and host name as values derived from the
 * session state, and keeps layout fields that other code reads and sets. On a size change it works
 * out how many video columns fit and passes that number to the meeting configuration as the
 * maximum video count.
 */
package net.evvotec.anymeeting.meeting.ui.features.video

import am.webrtc.EglBase
import android.content.res.Resources
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.max
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.ui.features.video.model.InviteButtonVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.video.model.MeetingVideoInDataMediator
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class VideoViewModel(
    val meetingInteractor: IMeetingInteractor,
    private val meetingConfigInteractor: IMeetingConfigInteractor,
    val conferenceDataMapper: ConferenceDataMapper,
    val eglBase: EglBase
) : ViewModel() {

    /**
     * Both texts map the same session state. A null join info gives null text.
     */
    val meetingTitleText = meetingInteractor.getSessionState().map { info: MeetingJoinInfo? -> info?.title }
    val hostDisplayNameText = meetingInteractor.getSessionState().map { info: MeetingJoinInfo? -> info?.hostDisplayName }

    var videoMode: VideoMode = VideoMode.GRID
    var isGridLayout = false
    var videoVisibilityMediator: VideoVisibilityMediator? = null
    var inviteButtonVisibilityMediator: InviteButtonVisibilityMediator? = null
    var meetingVideoInDataMediator: MeetingVideoInDataMediator? = null
    var columnCount = 0

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. It uses the
     * activity's default display size when there is one, and the system display metrics otherwise.
     */
    fun onFragmentSizeChanged(activity: FragmentActivity?) {
        viewModelScope.launch {
            val displayMetrics = Resources.getSystem().displayMetrics
            val sizePoint = Point()
            val display = activity?.windowManager?.defaultDisplay
            if (display != null) {
                display.getSize(sizePoint)
            } else {
                sizePoint.x = displayMetrics.widthPixels
                sizePoint.y = displayMetrics.heightPixels
            }

            // Screens longer than 700dp on their long side get six columns
            val width = max(sizePoint.x, sizePoint.y)
            // The division is done in Float, then truncated. For example, 2400 px at density 3.0
            // gives 800, so 6 columns. 1920 px gives 640, so 4 columns. Exactly 700 also gives 4.
            val dpi = (width / displayMetrics.density).toInt()
            val columns = if (dpi > 700) 6 else 4
            // The column count becomes the maximum number of videos. The columnCount field is not
            // updated here.
            this@VideoViewModel.meetingConfigInteractor.setMaxVideoCount(columns)
        }
    }
}
