package net.evvotec.sip.ui

import android.Manifest
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.DirectoryEntryStandIn
import net.evvotec.sip.MeetingRoomApiStandIn
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 43: starting a meeting from the Meetings tab opens the meeting screen on the meeting the backend started. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeetingActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        private val roomApi by lazy { MeetingRoomApiStandIn(backend.standIn, meetingsApi) }
        private val directory by lazy { DirectoryEntryStandIn(backend.standIn, "user@example.com") }
    }

    @Test
    fun startingAMeetingOpensTheMeetingScreen() {
        roomApi.started.clear()
        directory
        val main = AppDriver.openMainScreen(backend.standIn) { meetingsApi.route(it.meetingsDependenciesProvider.okHttpClientBuilder) }
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        while (shadowOf(main.application).nextStartedActivity != null) Unit
        fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.containerLayout.performClick()
        settle()
        assertTrue("POST /api/meetings/200000000/attendees/hostlogin" in roomApi.requests)

        // The meeting service sends the host to the main screen, which is on top, and that opens the meeting screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(main.application).nextStartedActivity)
        settle()
        val meeting = shadowOf(main.application).nextStartedActivity
        assertEquals(MeetingActivity::class.java.name, meeting.component?.className)
        assertEquals("200000000", roomApi.started.single())
    }
}
