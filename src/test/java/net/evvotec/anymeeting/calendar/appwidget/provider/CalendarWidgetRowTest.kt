package net.evvotec.anymeeting.calendar.appwidget.provider

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.R as CalendarR
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.AppDriver.texts
import net.evvotec.sip.Backend
import net.evvotec.sip.CalendarConnectionStandIn
import net.evvotec.sip.DirectoryEntryStandIn
import net.evvotec.sip.MeetingRoomApiStandIn
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.MeetingActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** The Start button of a meeting listed on the calendar widget starts that meeting for its host. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarWidgetRowTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        private val roomApi by lazy { MeetingRoomApiStandIn(backend.standIn, meetingsApi) }
        private val calendar by lazy { CalendarConnectionStandIn(backend.standIn) }
        private val directory by lazy { DirectoryEntryStandIn(backend.standIn, "user@example.com") }
    }

    /** The intent a row's view [id] fills into the list's click template, as the launcher reads it. */
    private fun fillIn(row: RemoteViews, id: Int): Intent = ReflectionHelpers.getField<List<Any>>(row, "mActions")
        .single { it.javaClass.simpleName == "SetOnClickResponse" && ReflectionHelpers.getField<Int>(it, "mViewId") == id }
        .let { ReflectionHelpers.getField<Intent>(ReflectionHelpers.getField<Any>(it, "mResponse"), "mFillIntent") }

    @Test
    fun aRowsStartStartsThatMeeting() {
        val start = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("555444333", "Sprint demo", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        calendar.provider = "Exchange"
        roomApi.started.clear()
        directory
        val main = AppDriver.openMainScreen(backend.standIn)
        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)

        val row = calendarWidgetRows(application).second.first { "Sprint demo" in texts(it.apply(application, FrameLayout(application))) }

        // The row's button opens the meeting's start link in the app's launch screen, which hands it on to the main
        // screen, on top.
        val link = Intent(Intent.ACTION_VIEW, fillIn(row, CalendarR.id.btnJoin).data)
        while (shadowOf(application).nextStartedActivity != null) Unit
        val launch = Robolectric.buildActivity(LoginActivity::class.java, link).setup().get()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, awaitNotNull { shadowOf(launch).nextStartedActivity })
        settle()
        // The host starts that meeting, not a new one; the meeting service sends the host to the main screen, which
        // opens the meeting screen.
        assertEquals(listOf("555444333"), roomApi.started)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(application).nextStartedActivity)
        settle()
        assertEquals(MeetingActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)
    }
}
