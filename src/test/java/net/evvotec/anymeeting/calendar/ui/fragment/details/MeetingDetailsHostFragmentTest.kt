package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.view.View
import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.AppDriver.texts
import net.evvotec.sip.Backend
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 41: a meeting tapped in the Meetings tab opens its details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeetingDetailsHostFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
    }

    @Test
    fun tappingAMeetingShowsItsDetails() {
        val start = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("123456789", "Budget review", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        val main = AppDriver.openMainScreen(backend.standIn) { meetingsApi.route(it.meetingsDependenciesProvider.okHttpClientBuilder) }
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)
        val list = fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.recyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Budget review" in texts(it) }.performClick()
        settle()
        screenshot(main, "meeting-details")
        val details = fragments(main).filterIsInstance<MeetingDetailsFragment>().first()
        assertTrue("Budget review" in texts(details.requireView()))
    }
}
