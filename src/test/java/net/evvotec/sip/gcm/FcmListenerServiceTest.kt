/*
 * Feeds pushes built as RemoteMessage objects to the messaging service and checks what they cause.
 * It checks the notifications in Robolectric's notification manager and the intents their taps
 * send. It also checks services started on the application and the SIP configuration cache of the
 * user component. Each push goes straight to onMessageReceived of a freshly created service, after
 * sign-in and after the push token is marked as registered.
 */
package net.evvotec.sip.gcm

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.signIn
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.di.application.DaggerAppComponent
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.mvp.model.applink.AppLink
import net.evvotec.sip.ui.mvp.model.applink.toAppLink
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Pushes delivered through the app's messaging service: missed-call and voicemail notifications whose tap opens
 * the right tab, a colleague's chat message shows its text, an incoming call reaches the call service, and a SIP
 * settings update makes the line fetch its SIP configuration anew and register again.
 */
@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    /**
     * A getter, so each use reads the application context current at that moment.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** As on a device, Android has a Do-Not-Disturb mode, and the signed-in app sent its push token to the backend. */
    private fun receivePushes() {
        // Writes the global zen_mode setting so code reading it finds a value.
        Settings.Global.putInt(app.contentResolver, "zen_mode", 0)
        // Marks the push token as already registered in global storage.
        CallScapeApp.appComponent.globalStorage.setGcmDeviceIdRegistered(true)
    }

    /**
     * Uses the first element of signIn's pair as the activity, and enables pushes only once
     * sign-in has run.
     */
    private fun signInForPushes(): Activity = signIn(backend.standIn).first.also { receivePushes() }

    private fun push(vararg data: Pair<String, String>) {
        // The message id comes from the identity hash of the vararg array, not from its contents.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m-${data.hashCode()}")
            .setData(mapOf(*data)).build()
        // A new service is created for each push, so no state carries over from an earlier push
        // through the service object.
        Robolectric.buildService(FcmListenerService::class.java).create().get().onMessageReceived(message)
    }

    /**
     * single fails the test if no notification, or more than one, carries this title.
     */
    private fun notification(title: String): Notification =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { NotificationCompat.getContentTitle(it) == title }

    private fun Notification.tapOpens(): AppLink? {
        val tap = shadowOf(contentIntent).savedIntent
        // A tap must open MainActivity; toAppLink then turns the tap intent into the tab it asks
        // for.
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        return tap.toAppLink()
    }

    @Test
    fun missedCallAndVoicemailPushesNotifyAndOpenTheirTabs() {
        signInForPushes()
        // A push that names no type is passed over.
        push("call_id" to "c0")

        // A missed-call notification takes the caller's extension, 2001, as its title and the
        // display name as its text.
        push("notification_type" to "MissedCall", "call_id" to "c1", "sip_call_id" to "s1", "from_ext" to "2001", "from_dn" to "Ann Smith")
        val missedCall = notification("2001")
        assertEquals("Ann Smith", NotificationCompat.getContentText(missedCall))
        assertEquals(AppLink.CallHistory, missedCall.tapOpens())

        // A voicemail notification takes the sender's display name as its title, and its text
        // counts the unread voicemails, here one.
        push("notification_type" to "Voicemail", "uid" to "17", "sender" to "2002", "sender_display_name" to "Bob Jones", "total_unread_count" to "1")
        val voicemail = notification("Bob Jones")
        assertEquals("1 unread voicemail", NotificationCompat.getContentText(voicemail))
        assertEquals(AppLink.VoiceEmails, voicemail.tapOpens())
    }

    @Test
    fun chatMessagePushShowsTheMessage() {
        AppDriver.openMainScreen(backend.standIn)
        receivePushes()

        push("notification_type" to "IncomingMessage", "stanza_id" to "x1", "sender_jid" to "ann@localhost", "time" to "2026-01-01T10:00:00Z",
            "text" to "Lunch?", "complete" to "true")
        // The chat notification is looked up with the sender JID's hashCode as its id, polled
        // until it appears.
        val chat = awaitNotNull { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("ann@localhost".hashCode()) }
        // The last message in the notification's messaging style must be the pushed text.
        assertEquals("Lunch?", NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(chat)?.messages?.last()?.text.toString())
    }

    @Test
    fun incomingCallPushStartsTheCallServiceWhileTheAppIsInTheBackground() {
        val login = signInForPushes()
        // The user leaves the app.
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, login, "performPause")
        // performPause and then performStop are called reflectively, so the sign-in activity goes
        // through the pause and stop steps as when the user leaves.
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, login, "performStop",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "home"))

        push("notification_type" to "IncomingCall", "sip_call_id" to "sip-1", "call_id" to "guid-1", "caller" to "2003",
            "caller_display_name" to "Dan Brown", "expires" to "2099-01-01T00:00:00Z")

        // Drains the services the app started until one has the incoming-call action; first throws
        // if the queue runs out first.
        val service = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "net.evvotec.sip.call.incoming" }
        // The call info travels as JSON text in a single extra.
        val call = JSONObject(service.getStringExtra("net.evvotec.sip.extra_call_info")!!)
        // caller becomes address, caller_display_name becomes callerName and sip_call_id becomes
        // sipCallId, and the call is marked incoming.
        assertEquals(listOf("2003", "Dan Brown", "sip-1", true),
            listOf(call.getString("address"), call.getString("callerName"), call.getString("sipCallId"), call.getBoolean("isIncoming")))
    }

    @Test
    fun sipSettingsPushRefreshesTheSipConfigurationAndRegistersAgain() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        receivePushes()
        // Reaches the configuration repository through the generated Dagger user component; the
        // cast fails if the session holds a component of another class.
        val sipConfiguration = (CallScapeApp.getUserSessionManager().userComponent as DaggerAppComponent.UserComponentImpl)
            .configurationRepository.get()

        push("notification_type" to "SipSettingsUpdate")
        // The push drops the cached configuration before it returns, so isCached is false at once.
        assertFalse(sipConfiguration.isCached)

        // Waits until the configuration is cached again after a new fetch, then for the line to
        // register again.
        awaitNotNull { sipConfiguration.isCached.takeIf { it } }
        AppDriver.awaitLineRegistered(main)
    }
}
