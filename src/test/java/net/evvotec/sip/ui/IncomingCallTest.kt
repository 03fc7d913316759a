package net.evvotec.sip.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.media.AudioManager
import android.os.Vibrator
import android.provider.Settings
import android.telecom.Connection
import android.telecom.TelecomManager
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.firebase.messaging.RemoteMessage
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.model.settings.EmbeddedRingtone
import net.evvotec.sip.di.application.DaggerAppComponent
import net.evvotec.sip.gcm.FcmListenerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipHeaderVector
import org.pjsip.pjsua2.pjsip_inv_state
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A call pushed while the app is in the background rings once the SIP stack brings in its INVITE, and
 * is answered from the ringing notification: the SIP call is answered and the call screen opens on it; declined
 * there, it is diverted to the user's voicemail.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IncomingCallTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    private lateinit var main: MainActivity
    private lateinit var calls: CallDriver
    private lateinit var connection: Connection
    private var sipCall = -1
    private lateinit var ringing: Notification
    private lateinit var ringtone: DataSource
    private val players = mutableListOf<ShadowMediaPlayer>()

    /** Signs in, chooses a ringtone, leaves the app and brings in a pushed call, which rings with its notification (or Android refuses it). */
    private fun pushedCallRings(refused: Boolean = false) {
        // One local broadcast manager a process: the one an earlier test's app made would still deliver to its receivers.
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
        main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        calls = CallDriver(main)
        // The first of the app's own ringtones is chosen in the call settings (stored as the ringtone list stores it).
        val ringtones = (CallScapeApp.getUserSessionManager().userComponent as DaggerAppComponent.UserComponentImpl).ringtonesRepositoryProvider.get()
        ringtone = DataSource.toDataSource(main, (ringtones.getRingtones()[0] as EmbeddedRingtone).also(ringtones::setRingtone).uri)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        main.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        // The user leaves the app (its screens stop); the push of a call comes in at once (creating the messaging
        // service would first run what the app queued meanwhile).
        for (shown in ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).toList()) {
            ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, shown, "performPause")
            ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, shown, "performStop",
                ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "home"))
        }
        Settings.Global.putInt(main.contentResolver, "zen_mode", 0)
        CallScapeApp.appComponent.globalStorage.setGcmDeviceIdRegistered(true)
        val push = mapOf("notification_type" to "IncomingCall", "sip_call_id" to "sip-1", "call_id" to "1-2-3-4", "caller" to "2003",
            "caller_display_name" to "Dan Brown", "expires" to "2099-01-01T00:00:00Z")
        Robolectric.buildService(FcmListenerService::class.java).get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1").setData(push).build())
        calls.deliverNext("net.evvotec.sip.call.incoming")
        val telecom = shadowOf(main.getSystemService(TelecomManager::class.java))
        if (refused) return telecom.denyIncomingCall(calls.incoming())
        connection = telecom.allowIncomingCall(calls.incoming())!!
        val invite = SipHeaderVector().apply {
            for ((name, value) in listOf("Call-ID" to "sip-1", "Cisco-Guid" to "1-2-3-4")) add(SipHeader().also { it.hName = name; it.hValue = value })
        }
        // The INVITE comes once the stack has the account again (the push may restart the stack).
        sipCall = awaitNotNull { runCatching { Endpoint.instance().receiveIncomingCall("sip:2003@example.com", invite) }.getOrNull() }
        ringing = awaitNotNull { shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull {
            it.channelId == "incoming_call" && shadowOf(it.actions[1].actionIntent).savedIntent.getIntExtra("net.evvotec.sip.ui.EXTRA_CALL_ID", -1) == sipCall } }
    }

    @Test
    fun pushedCallRingsAndIsAnsweredFromTheNotification() {
        pushedCallRings()
        // The chosen ringtone plays, and the phone vibrates (the vibrate switch is on), until the call is answered.
        val tone = awaitNotNull { players.firstOrNull { it.dataSource == ringtone && it.isReallyPlaying } }
        val vibrator = shadowOf(main.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // The ringing notification's Answer opens the call screen, which answers through the call service.
        val screen = Robolectric.buildActivity(CallActivity::class.java, shadowOf(ringing.actions[1].actionIntent).savedIntent).setup()
        AppDriver.screenshot(screen.get(), "incoming-call")
        calls.deliverNext("net.evvotec.sip.call.action.start_answering")
        screen.newIntent(awaitNotNull { shadowOf(main.application).nextStartedActivity?.takeIf { it.action == "net.evvotec.sip.ui.ACTION_ANSWER_CALL" } })
        calls.deliverNext("net.evvotec.sip.call.action.complete_answering")
        awaitNotNull { Call.lookup(sipCall)?.info?.takeIf { it.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED && it.lastStatusCode == 200 } }
        awaitNotNull { connection.takeIf { it.state == Connection.STATE_ACTIVE } }
        val callScreen = awaitNotNull { shadowOf(main.application).nextStartedActivity?.takeIf { it.action == "net.evvotec.sip.ui.ACTION_SHOW_ACTIVE_CALL" } }
        assertEquals(sipCall, callScreen.getIntExtra("net.evvotec.sip.ui.EXTRA_CALL_ID", -1))
        assertFalse(tone.isReallyPlaying || vibrator.isVibrating)
    }

    @Test
    fun pushedCallKeepsRingingWhileNobodyAnswers() {
        pushedCallRings()
        // Tapped, the ringing notification shows the incoming-call screen.
        AppDriver.screenshot(Robolectric.buildActivity(IncomingCallActivity::class.java, shadowOf(ringing.contentIntent).savedIntent).setup().get(), "incoming-call-screen")
        // Its INVITE came in time: past the ten seconds a pushed call may wait for it, the call still rings (the
        // stack's registration again after the push leaves the ringtone on).
        AppDriver.settle(240)
        assertEquals(Connection.STATE_RINGING, connection.state)
        assertTrue(players.any { it.dataSource == ringtone && it.isReallyPlaying })
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_EARLY, Call.lookup(sipCall)?.info?.state)
    }

    @Test
    fun pushedCallIsDeclinedToVoicemailFromTheNotification() {
        pushedCallRings()
        val call = Call.lookup(sipCall)!!
        ringing.actions[0].actionIntent.send()
        calls.deliverNext("net.evvotec.sip.call.action.decline_ringing_globally")
        // The call is diverted (302) to the user's voicemail on the SIP domain, and the ringing stops.
        awaitNotNull { call.info.takeIf { it.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED && it.lastStatusCode == 302 } }
        // As for a call hung up, the ringing notification gives way and the call service, no call left, stops.
        awaitNotNull { shadowOf(calls.connectionService).takeIf { it.isStoppedBySelf && it.lastForegroundNotification.channelId != ringing.channelId } }
    }

    @Test
    fun unknownCallerDoesNotRingThroughPriorityOnlyDoNotDisturb() {
        // Do Not Disturb lets through only calls from contacts, and the caller (2003) is nobody's contact.
        val dnd = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(dnd).setNotificationPolicyAccessGranted(true)
        dnd.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        dnd.notificationPolicy = NotificationManager.Policy(NotificationManager.Policy.PRIORITY_CATEGORY_CALLS, NotificationManager.Policy.PRIORITY_SENDERS_CONTACTS, 0)
        pushedCallRings()
        AppDriver.settle()
        // The call is still there, ringing with its notification, but the ringtone stays silent.
        assertEquals(Connection.STATE_RINGING, connection.state)
        assertFalse(players.any { it.dataSource == ringtone && it.isReallyPlaying })
    }

    @Test
    fun pushedCallThatAndroidRefusesIsNotifiedAsMissed() {
        pushedCallRings(refused = true)
        // The call never rang (Android refused it, busy with another app's call, say): the user missed it.
        val missed = awaitNotNull { shadowOf(main.getSystemService(NotificationManager::class.java)).activeNotifications.firstOrNull { it.tag == "missed_call" } }
        assertEquals("Missed call", NotificationCompat.getContentTitle(missed.notification))
    }
}
