package net.evvotec.anymeeting.calendar.appwidget.provider

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.anymeeting.calendar.R as CalendarR
import net.evvotec.anymeeting.calendar.appwidget.service.CalendarWidgetService
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.AppDriver.texts
import net.evvotec.sip.Backend
import net.evvotec.sip.CalendarConnectionStandIn
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 48: the home-screen calendar widget lists the user's upcoming meeting. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarAppWidgetTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        private val calendar by lazy { CalendarConnectionStandIn(backend.standIn) }
    }

    @Test
    fun updateBroadcastListsTheUpcomingMeeting() {
        val start = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5))
        meetingsApi.meetings += MeetingsApiStandIn.Meeting("123456789", "Budget review", start, Date(start.time + TimeUnit.HOURS.toMillis(1)))
        calendar.provider = "Exchange"
        val main = AppDriver.openMainScreen(backend.standIn) { meetingsApi.route(it.meetingsDependenciesProvider.okHttpClientBuilder) }
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle(100)

        val application = ApplicationProvider.getApplicationContext<Application>()
        val widgets = AppWidgetManager.getInstance(application)
        val id = shadowOf(widgets).createWidget(CalendarAppWidget::class.java, CalendarR.layout.app_widget_scheduled_meetings)
        application.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(ComponentName(application, CalendarAppWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        settle()
        assertTrue(application.getString(CalendarR.string.schedule_sync) in texts(shadowOf(widgets).getViewFor(id)))

        // The launcher fills the widget's list from the app's list service.
        val list = Intent(application, CalendarWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val factory = Robolectric.buildService(CalendarWidgetService::class.java, list).create().get().onGetViewFactory(list)
        factory.onCreate()
        factory.onDataSetChanged()
        settle()
        factory.onDataSetChanged()
        val rows = (0 until factory.count).flatMap { texts(factory.getViewAt(it)!!.apply(application, FrameLayout(application))) }
        assertTrue("Budget review" in rows)
    }
}
