/*
 * Each test opens the main screen against the shared backend, switches to the meetings section,
 * then inspects the home-screen widgets through Robolectric's widget manager. calendarWidgetRows
 * places a calendar widget, sends it an update broadcast and reads the rows its list service
 * produces. The first two tests use those rows to check the meeting text and the future refresh
 * alarms. The third test presses each button of the buttons widget and follows the resulting link
 * through the launch screen into the main screen.
 */
package net.evvotec.anymeeting.calendar.appwidget.provider

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.R as CalendarR
import net.evvotec.anymeeting.calendar.appwidget.service.CalendarWidgetService
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScheduleFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.join.ui.join.JoinMeetingFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.AppDriver.texts
import net.evvotec.sip.Backend
import net.evvotec.sip.CalendarConnectionStandIn
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The home-screen calendar widget lists the user's upcoming meeting; the buttons widget opens its screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarAppWidgetTest {
    companion object {
        /**
         * A class rule, so one backend serves every test in the class.
         */
        @JvmField
        @ClassRule
        val backend = Backend()
        /**
         * Created on first use and kept in the companion, so one instance, with the meetings added
         * to it, serves every test in the class.
         */
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        private val calendar by lazy { CalendarConnectionStandIn(backend.standIn) }
    }

    @Test
    fun updateBroadcastListsTheUpcomingMeeting() {
        // Starts five minutes from now and lasts one hour, which makes it the upcoming meeting.
        val start = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("123456789", "Budget review", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        calendar.provider = "Exchange"
        val main = AppDriver.openMainScreen(backend.standIn)
        // The meetings section is opened before the widget is placed, and settle then runs that
        // screen's pending work.
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)

        val application = ApplicationProvider.getApplicationContext<Application>()
        val (id, rows) = calendarWidgetRows(application)
        // Laid out 320 pixels wide and at most 470 high before the screenshot is taken.
        AppDriver.screenshot(shadowOf(AppWidgetManager.getInstance(application)).getViewFor(id).apply { measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST)); layout(0, 0, measuredWidth, measuredHeight) }, "widget-calendar")
        // Each row is inflated into a throwaway FrameLayout parent; the one showing the meeting
        // title is laid out at its natural height.
        AppDriver.screenshot(rows.map { it.apply(application, FrameLayout(application)) }.first { "Budget review" in texts(it) }.apply { measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); layout(0, 0, measuredWidth, measuredHeight) }, "widget-calendar-row")
        // The widget's own view must show the schedule sync label.
        assertTrue(application.getString(CalendarR.string.schedule_sync) in texts(shadowOf(AppWidgetManager.getInstance(application)).getViewFor(id)))
        assertTrue("Budget review" in rows.flatMap { texts(it.apply(application, FrameLayout(application))) })
    }

    @Test
    fun aMeetingThatEndedTodaySetsNoRefreshInThePast() {
        // Ended a minute ago after running 15 minutes, so a refresh tied to its end would fall in
        // the past.
        val end = Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("987654321", "Stand-up", Date(end.time - TimeUnit.MINUTES.toMillis(15)), end)
        calendar.provider = "Exchange"
        val main = AppDriver.openMainScreen(backend.standIn)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)
        val application = ApplicationProvider.getApplicationContext<Application>()
        calendarWidgetRows(application)
        val alarms = shadowOf(application.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // At least one alarm must be set, and every alarm must lie after the current time.
        assertTrue(alarms.isNotEmpty() && alarms.all { it.triggerAtMs > System.currentTimeMillis() })
    }

    @Test
    fun buttonsOpenTheScreensTheyName() {
        // Touching the lazy property creates the meetings API before the main screen opens, even
        // though this test adds no meeting.
        meetingsApi
        val main = AppDriver.openMainScreen(backend.standIn)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Grants the audio, phone-state, Bluetooth and camera permissions before any button is
        // pressed.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.CAMERA)
        val widgets = shadowOf(AppWidgetManager.getInstance(application))
        val id = widgets.createWidget(ButtonsAppWidget::class.java, CalendarR.layout.app_widget_buttons)
        AppDriver.screenshot(widgets.getViewFor(id).apply { measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST)); layout(0, 0, measuredWidth, measuredHeight) }, "widget-buttons")
        // A press follows the link the way the system would. The widget starts an ACTION_VIEW
        // activity, and the launch screen is built from that intent. The intent the launch screen
        // starts next is delivered to the main screen's onNewIntent, which is called by reflection
        // because it is not public.
        fun press(button: Int) {
            widgets.getViewFor(id).findViewById<View>(button).performClick()
            // The app's launch screen hands the link on to the main screen, which is on top.
            val link = awaitNotNull { shadowOf(application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
            val launch = Robolectric.buildActivity(LoginActivity::class.java, link).setup().get()
            ReflectionHelpers.callInstanceMethod<Any>(main, "onNewIntent",
                ClassParameter.from(Intent::class.java, awaitNotNull { shadowOf(launch).nextStartedActivity }))
            settle()
        }
        press(CalendarR.id.btnSchedule)
        assertTrue(fragments(main).any { it is ScheduleFragment })
        // This host's meetings run in the separate meetings app, which Start offers to open.
        press(CalendarR.id.btnStart)
        // The dialog is recognised by its dialog_tag argument MCU_MEETING.
        assertTrue(fragments(main).any { it is AlertDialogFragment && it.arguments?.getString("dialog_tag") == "MCU_MEETING" })
        press(CalendarR.id.btnJoin)
        assertTrue(fragments(main).any { it is JoinMeetingFragment })
    }
}

/**
 * Puts a calendar widget on the home screen and updates it; gives its id and the rows that the launcher fills its list
 * with from the app's list service.
 */
internal fun calendarWidgetRows(application: Application): Pair<Int, List<RemoteViews>> {
    // Placed with the scheduled-meetings layout; the id returned is the one the update broadcast
    // and the list intent carry.
    val id = shadowOf(AppWidgetManager.getInstance(application)).createWidget(CalendarAppWidget::class.java, CalendarR.layout.app_widget_scheduled_meetings)
    // Addressed to the provider component with only this widget's id.
    application.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setComponent(ComponentName(application, CalendarAppWidget::class.java))
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    settle()
    val list = Intent(application, CalendarWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
    // The service is created directly and asked for its row factory with the same intent the
    // widget would use.
    val factory = Robolectric.buildService(CalendarWidgetService::class.java, list).create().get().onGetViewFactory(list)
    factory.onCreate()
    factory.onDataSetChanged()
    settle()
    // The data set is refreshed once more after settle has run the pending work, and the rows are
    // read from that second pass.
    factory.onDataSetChanged()
    // Every row must exist; a null row fails the test here.
    return id to (0 until factory.count).map { factory.getViewAt(it)!! }
}
