package net.evvotec.sip.domain.model.call

import android.app.NotificationManager
import android.telecom.Connection
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.R
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Call
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * During a call the user holds, resumes and hangs up the call from the ongoing-call notification; each
 * action goes through the call service to the SIP stack, and hanging up ends the call.
 */
@RunWith(RobolectricTestRunner::class)
class CallNotificationsManagerTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        private const val MEDIA_ACTIVE = 1
        private const val MEDIA_LOCAL_HOLD = 2
        private const val INV_STATE_DISCONNECTED = 6
    }

    @Test
    fun holdResumeAndHangUpFromTheCallNotificationReachTheSipStack() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val calls = CallDriver(main)
        val connection = calls.dial("1002")
        awaitNotNull { connection.takeIf { it.state == Connection.STATE_ACTIVE } }
        val sipCall = Call.lookup(0)
        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))

        // Taps the action titled [title] on the ongoing-call notification; Android hands its intent to the call service.
        fun tap(title: Int, action: String) {
            val button = awaitNotNull { notifications.allNotifications.flatMap { it.actions.orEmpty().toList() }.firstOrNull { it.title == main.getString(title) } }
            button.actionIntent.send()
            calls.deliverNext("net.evvotec.sip.call.action.$action")
        }
        tap(R.string.notification_call_hold, "hold")
        awaitNotNull { sipCall.info.media.firstOrNull()?.status?.takeIf { it == MEDIA_LOCAL_HOLD } }
        tap(R.string.notification_call_resume, "unhold")
        awaitNotNull { sipCall.info.media.firstOrNull()?.status?.takeIf { it == MEDIA_ACTIVE } }
        tap(R.string.notification_call_decline, "decline_globally")
        awaitNotNull { sipCall.info.state.takeIf { it == INV_STATE_DISCONNECTED } }
        awaitNotNull { connection.takeIf { it.state == Connection.STATE_DISCONNECTED } }
    }
}
