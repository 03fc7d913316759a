package net.evvotec.sip.ui

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.projection.MediaProjectionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkManager
import java.io.File
import java.util.zip.ZipFile
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.common.ui.dialog.AlertDialogFragment
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.AttendeeFragment
import net.evvotec.anymeeting.meeting.ui.features.chat.MeetingChatFragment
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.MeetingChatRecipientsFragment
import net.evvotec.anymeeting.meeting.ui.features.common.media.MediaOptionsFragment
import net.evvotec.anymeeting.meeting.ui.features.common.media.view.MediaOptionsAdapter
import net.evvotec.anymeeting.meeting.ui.features.notes.MeetingNotesFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.anymeeting.meeting.ui.features.recording.ContinueRecordingDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.recording.StartRecordingDialogFragment
import net.evvotec.anymeeting.meeting.ui.features.settings.MeetingSettingsFragment
import net.evvotec.anymeeting.meeting.ui.features.toolbar.ToolbarFragment
import net.evvotec.anymeeting.meeting.ui.features.video.VideoFragment
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.AppDriver.texts
import net.evvotec.sip.Backend
import net.evvotec.sip.DirectoryEntryStandIn
import net.evvotec.sip.MeetingRoomApiStandIn
import net.evvotec.sip.MeetingServerStandIn
import net.evvotec.sip.MeetingsApiStandIn
import net.evvotec.sip.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode

/**
 * Starting a meeting from the Meetings tab opens the meeting screen on the meeting the backend started,
 * and the meeting connects to its server and joins its audio through the media gateway, and the host's mute arrives;
 * from the meeting's controls the host mutes and unmutes, turns the camera on and off (its video reaches the meeting's
 * server), shares the screen, reacts, raises a hand (also from the attendee sheet), locks the meeting, records it, stays
 * in it once recorded, and records again over the recording.
 * From the meeting's notifications the host mutes, replies to a chat message, admits someone asking to join,
 * and ends the meeting on its servers, which closes the meeting service; the meeting's diagnostics logs reach the
 * log storage, each naming the meeting. A second meeting started afterwards connects too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeetingActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private val meetingsApi by lazy { MeetingsApiStandIn(backend.standIn) }
        private val roomApi by lazy { MeetingRoomApiStandIn(backend.standIn, meetingsApi, meetingServer.address) }
        private val directory by lazy { DirectoryEntryStandIn(backend.standIn, "user@example.com") }
        private val meetingServer by lazy { MeetingServerStandIn() }
    }

    @Test
    fun startingAMeetingOpensTheMeetingScreenAndConnects() {
        roomApi.started.clear()
        RemoteConfig.overrides["uploadFireStoreLogs"] = true
        meetingServer.options.put("handRaiseAvailable", true).put("featureList", JSONObject().put("recording", "enabled"))
        directory
        val main = AppDriver.openMainScreen(backend.standIn)
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT)
        // The phone has a front camera.
        shadowOf(main.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(main.getSystemService(CameraManager::class.java)).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics()
            .also { shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT) })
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

        // The meeting connects: the host comes in on the meeting's server and attaches its audio on the media gateway,
        // and the meeting's notification says so.
        assertEquals("host", awaitNotNull { meetingServer.attendees.firstOrNull() }.getString("attendeeType"))
        assertEquals("sip", awaitNotNull { meetingServer.handles.firstOrNull() }.getString("handle_type"))
        val started = awaitNotNull { shadowOf(main.application).nextStartedService?.takeIf { it.component?.className == ConferenceConnectionService::class.java.name } }
        val service = Robolectric.buildService(ConferenceConnectionService::class.java, started).create().startCommand(0, 1)
        val connected = main.getString(R.string.service_status_connected)
        val notification = awaitNotNull { shadowOf(service.get()).lastForegroundNotification?.takeIf { it.extras.getString(Notification.EXTRA_TITLE) == connected } }

        // The host's audio joins: the gateway's SIP plugin accepts the call, and the meeting's server hears it connected.
        awaitNotNull { meetingServer.events.firstOrNull { it.first == "attendee-connectivity-updated" && (it.second as JSONObject).getString("iceConnectionState") == "connected" } }

        // The meeting screen shows the meeting: its pager with the toolbar and the video page.
        val screenController = Robolectric.buildActivity(MeetingActivity::class.java, meeting).setup()
        val screen = screenController.get()
        val pager = awaitNotNull { fragments(screen).filterIsInstance<PagerMeetingFragment>().firstOrNull { it.isResumed } }
        assertTrue(fragments(screen).any { it is ToolbarFragment && it.isResumed })
        assertTrue(fragments(screen).any { it is VideoFragment && it.isResumed })
        screenshot(screen, "meeting-video")
        // Tapping the attendees tab opens the backdrop's attendee list, which shows the host.
        screen.findViewById<View>(R.id.attendeesTab).performClick()
        val host = meetingServer.attendees.first().getString("screenName")
        awaitNotNull { fragments(screen).filterIsInstance<AttendeeFragment>().firstOrNull()?.binding?.attendeeList?.takeIf { list -> texts(list).any { host in it } } }
        screenshot(screen, "meeting-attendees")
        // Once the meeting's security settings allow chat, the chat tab opens the meeting chat: a message sent there
        // goes to the meeting's server and is listed.
        awaitNotNull { pager.viewModel.securitySettings.value?.takeIf { it.canUseChat } }
        screen.findViewById<View>(R.id.chatTab).performClick()
        val chat = awaitNotNull { fragments(screen).filterIsInstance<MeetingChatFragment>().firstOrNull()?.binding }
        chat.layoutEditText.etEditText.setText("Agenda first")
        chat.layoutEditText.ibSend.performClick()
        awaitNotNull { meetingServer.events.firstOrNull { it.first == "chat-message" && (it.second as JSONObject).getString("message") == "Agenda first" } }
        awaitNotNull { chat.rvMessagesList.takeIf { list -> texts(list).any { "Agenda first" in it } } }
        // Two more from the host and a colleague's answer read oldest to newest down the chat, each sender's name above
        // the first message of their run (You above the host's own), and the newest ends just above the input.
        for (text in listOf("hello", "second line")) {
            chat.layoutEditText.etEditText.setText(text)
            chat.layoutEditText.ibSend.performClick()
        }
        awaitNotNull { meetingServer.events.firstOrNull { it.first == "chat-message" && (it.second as JSONObject).getString("message") == "second line" } }
        // The server records a message before it passes it back; the colleague answers once the host sees it.
        awaitNotNull { chat.rvMessagesList.takeIf { list -> texts(list).any { "second line" in it } } }
        meetingServer.say("Dana", "Sounds good")
        val lines = listOf(main.getString(R.string.you), "Agenda first", "hello", "second line", "Dana", "Sounds good")
        awaitNotNull { chat.rvMessagesList.takeIf { list -> texts(list).containsAll(lines.drop(1)) } }
        settle()
        fun tops(view: View): List<Pair<Int, String>> = if (view is ViewGroup) (0 until view.childCount).flatMap { tops(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.let { IntArray(2).also(it::getLocationOnScreen)[1] to it.text.toString() })
        // A new minute may start a new run under You.
        assertEquals(lines, tops(chat.rvMessagesList).sortedBy { it.first }.map { it.second }.filter { it in lines }.distinct())
        // "hello" shows once, as the host's own: neither the host's name nor a Comment label shows, only Dana's.
        tops(chat.rvMessagesList).map { it.second }.let { shown ->
            assertEquals(1, shown.count { it == "hello" })
            assertEquals(listOf(main.getString(R.string.comment)), shown.filter { it == host || it == main.getString(R.string.comment) })
        }
        chat.rvMessagesList.let { list -> assertEquals(list.height, (0 until list.childCount).maxOf { list.getChildAt(it).bottom }) }
        screenshot(screen, "meeting-chat")
        // The recipients button opens the recipient list, and picking everyone returns to the chat.
        chat.layoutEditText.ibRecipientsDropdown.performClick()
        val recipients = awaitNotNull { fragments(screen).filterIsInstance<MeetingChatRecipientsFragment>().firstOrNull()?.binding?.recipientList?.takeIf { it.childCount > 0 } }
        screenshot(screen, "meeting-chat-recipients")
        recipients.getChildAt(0).performClick()
        awaitNotNull { fragments(screen).filterIsInstance<MeetingChatFragment>().firstOrNull { it.isResumed } }
        // With the meeting connected and its settings allowing notes, the notes tab opens the meeting's notes.
        screen.findViewById<View>(R.id.notesTab).performClick()
        awaitNotNull { fragments(screen).filterIsInstance<MeetingNotesFragment>().firstOrNull { it.isResumed } }
        screenshot(screen, "meeting-notes")
        // The toolbar's settings icon opens the meeting settings tab; its page shows each line once (the meeting's
        // host, title and link among them) and no stray value, and scrolls to the volume slider.
        fragments(screen).filterIsInstance<ToolbarFragment>().first().binding!!.firstIcon.performClick()
        val settings = awaitNotNull { fragments(screen).filterIsInstance<MeetingSettingsFragment>().firstOrNull { it.isResumed }?.binding }
        val slider = settings.slider
        settle().also { slider.requestRectangleOnScreen(Rect(0, 0, slider.width, slider.height), true) }
        assertTrue(slider.getGlobalVisibleRect(Rect()))
        texts(settings.root).let { assertEquals(it.distinct(), it); assertTrue("true" !in it) }
        screenshot(screen, "meeting-settings")
        // The controls' microphone button mutes and unmutes on the meeting's server.
        val controls = fragments(screen).filterIsInstance<MediaOptionsFragment>().first().binding!!.optionsList
        fun tap(list: RecyclerView, id: Int) = awaitNotNull { (list.adapter as MediaOptionsAdapter).options.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let(list::findViewHolderForAdapterPosition) }.itemView.performClick()
        fun sent(name: String) = awaitNotNull { meetingServer.events.lastOrNull { it.first == name } }.second as? JSONObject
        fun audio(mute: Boolean) = awaitNotNull { sent("set-attendee-audio")?.takeIf { it.getBoolean("mute") == mute } }
        tap(controls, R.id.meeting_media_option_audio).also { audio(true) }
        tap(controls, R.id.meeting_media_option_audio).also { audio(false) }
        // The camera button turns the camera on, off and on again: on, the camera's video reaches the meeting's server on
        // a new video room handle of its own; off, that feed leaves the room.
        fun camera(on: Boolean) = awaitNotNull { (controls.adapter as MediaOptionsAdapter).options.single { it.id == R.id.meeting_media_option_video }.takeIf { it.isTurnedOn == on } }
        fun published() = meetingServer.publishers.values.filter { it.getBoolean("video") }
        fun videoHandles() = meetingServer.handles.count { it.getString("handle_type") == "videoroom" }
        fun turnCameraOn() {
            val handles = videoHandles()
            tap(controls, R.id.meeting_media_option_video).also { camera(true) }
            awaitNotNull { published().singleOrNull()?.takeIf { videoHandles() == handles + 1 } }
        }
        camera(false)
        turnCameraOn()
        tap(controls, R.id.meeting_media_option_video).also { camera(false) }
        awaitNotNull { published().takeIf { it.isEmpty() } }
        turnCameraOn()
        settle().also { screenshot(screen, "meeting-camera") }
        // The host's own row in the attendee list opens a sheet whose raise-hand option (the meeting allows it) raises the hand.
        screen.findViewById<View>(R.id.attendeesTab).performClick()
        val attendeeList = awaitNotNull { fragments(screen).filterIsInstance<AttendeeFragment>().firstOrNull { it.isResumed }?.binding?.attendeeList?.takeIf { list -> texts(list).any { host in it } } }
        (0 until attendeeList.childCount).map(attendeeList::getChildAt).first { host in texts(it).joinToString() }.performClick()
        settle().also { screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "meeting-attendee-sheet") }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.raiseHandText).also { assertTrue(it.isShown) }.performClick()
        sent("raise-hand")
        // The share button asks the system to capture the screen.
        tap(controls, R.id.meeting_media_option_share)
        val capture = main.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent()
        assertEquals(capture.component, awaitNotNull { shadowOf(screen).nextStartedActivityForResult }.intent.component)
        // The More button's options: a reaction and a raised hand from the reactions popup, locking the meeting,
        // and starting and stopping its recording reach the meeting's server.
        fun popup() = awaitNotNull { shadowOf(main.application).latestPopupWindow?.takeIf { it.isShowing } }.contentView
        fun more(id: Int) = tap(controls, R.id.meeting_media_option_more_primary).also { tap(popup().also { screenshot(it.rootView, "meeting-more") }.findViewById(R.id.popupOptionsList), id) }
        fun reactions() = tap(controls, R.id.meeting_media_option_emoji).let { popup() }
        reactions().findViewById<RecyclerView>(R.id.emojisRecyclerView).getChildAt(0).findViewById<View>(R.id.emojiImage).performClick()
        assertEquals("fine", sent("attendee-reaction-updated")!!.getString("reaction"))
        reactions().also { screenshot(it.rootView, "meeting-reactions") }.findViewById<View>(R.id.actionContainer).performClick()
        sent("raise-hand")
        more(R.id.meeting_media_option_unlock)
        assertTrue(sent("set-meeting-locked")!!.getBoolean("meetingLocked"))
        more(R.id.meeting_media_option_record)
        awaitNotNull { fragments(screen).filterIsInstance<StartRecordingDialogFragment>().firstOrNull()?.binding }.startButton.performClick()
        // The server's recording status comes back: the host stays in the recorded meeting, and the record option now stops it.
        fun dialog(id: String) = awaitNotNull { fragments(screen).filterIsInstance<AlertDialogFragment>().firstOrNull { it.getDialogId() == id }?.dialog as AlertDialog? }
        dialog("dialog_recording_warning").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        more(R.id.meeting_media_option_record)
        dialog("dialog_stop_recording_confirmation").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitNotNull { meetingServer.events.count { it.first == "toggle-recording" }.takeIf { it == 2 } }
        // Recording again over the kept recording starts it anew; staying in the recorded meeting raised no hand.
        settle().also { more(R.id.meeting_media_option_record) }
        awaitNotNull { fragments(screen).filterIsInstance<ContinueRecordingDialogFragment>().firstOrNull()?.binding }.photoContinueButton.performClick()
        awaitNotNull { sent("toggle-recording")?.takeIf { it.optBoolean("overwrite") } }
        assertEquals(2, meetingServer.events.count { it.first == "raise-hand" })
        settle().also { assertTrue(fragments(screen).none { it is AlertDialogFragment && it.getDialogId() == "dialog_recording_warning" }) }
        // Connected, the meeting shows no connecting overlay; the toolbar's leave button asks the host to end or leave it.
        assertEquals(View.GONE, pager.binding!!.connectingView.visibility)
        // Not sharing the screen, the meeting service runs as a microphone service, without the media-projection type.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, service.get().foregroundServiceType)
        fragments(screen).filterIsInstance<ToolbarFragment>().first().binding!!.thirdIcon.performClick()
        dialog("dialog_leave_meeting_host").getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        screenshot(screen, "meeting")

        // Mute in the notification reaches the meeting's server.
        val mute = notification.actions.single { it.title == main.getString(R.string.meetings_actions_mute_mic) }
        service.withIntent(shadowOf(mute.actionIntent).savedIntent).startCommand(0, 2)
        audio(true)

        // With the meeting screen in the background, another attendee's chat message shows in a chat notification,
        // and a reply typed there goes to the meeting's chat.
        screenController.pause().stop()
        meetingServer.say("Dana", "Can you hear me?")
        val notifications = shadowOf(main.getSystemService(NotificationManager::class.java))
        val chatNotification = awaitNotNull { notifications.getNotification(null, 4)?.takeIf { MessagingStyle.extractMessagingStyleFromNotification(it)?.messages?.lastOrNull()?.text?.toString() == "Can you hear me?" } }
        val reply = chatNotification.actions.single()
        val replyIntent = Intent(shadowOf(reply.actionIntent).savedIntent)
        RemoteInput.addResultsToIntent(reply.remoteInputs, replyIntent, bundleOf(reply.remoteInputs.single().resultKey to "Yes, loud and clear"))
        service.withIntent(replyIntent).startCommand(0, 3)
        awaitNotNull { meetingServer.events.firstOrNull { it.first == "chat-message" && (it.second as JSONObject).getString("message") == "Yes, loud and clear" } }
        // Someone asking to join shows a notification whose admit action lets them in.
        meetingServer.knock("Eve", "eve@example.com")
        val knock = awaitNotNull { notifications.getNotification(null, "eve@example.com".hashCode()) }
        val admit = knock.actions.single { it.title == main.getString(R.string.meeting_notification_button_accept) }
        service.withIntent(shadowOf(admit.actionIntent).savedIntent).startCommand(0, 4)
        awaitNotNull { meetingServer.events.firstOrNull { it.first == "join-request-accepted" }?.takeIf { meetingServer.knocking.isEmpty() } }

        // End meeting in the notification ends it on the meeting's server, and the meeting service closes.
        val end = notification.actions.single { it.title == main.getString(R.string.meetings_action_end_meeting) }
        service.withIntent(shadowOf(end.actionIntent).savedIntent).startCommand(0, 5)
        awaitNotNull { meetingServer.events.firstOrNull { it.first == "end-meeting" } }
        awaitNotNull { roomApi.requests.lastOrNull { it == "POST /api/meetings/200000000" } }
        awaitNotNull { shadowOf(service.get()).takeIf { it.isStoppedBySelf && it.lastForegroundNotification == null } }
        // Each diagnostics log the meeting queued for upload lands in the log storage once the phone is idle and online.
        AppDriver.runLogUploads(main)
        val queued = WorkManager.getInstance(main).getWorkInfosForUniqueWork("upload_logs_file").get().size
        val uploaded = File(main.filesDir, "firebase-storage").walk().filter { it.path.contains("logs_v2/Android/") && it.isFile }.toList()
        assertEquals(queued, uploaded.size)
        // Each uploaded log names the meeting it comes from.
        val codes = uploaded.map { zip -> ZipFile(zip).use { JSONObject(it.getInputStream(it.entries().nextElement()).reader().readText()) }
            .getJSONObject("info").getJSONObject("meeting_info").optString("code") }
        assertEquals(setOf("200000000"), codes.toSet())

        // A second meeting started from the Meetings tab connects too: the meeting's server answers the app's new socket
        // apart from the one the app closes on the way, the meeting's audio joins, and its notification says it is connected.
        val heard = meetingServer.events.size
        fragments(main).filterIsInstance<CalendarFragment>().first().binding!!.containerLayout.performClick()
        settle()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(main.application).nextStartedActivity)
        settle()
        assertEquals(MeetingActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component?.className)
        val secondStarted = awaitNotNull { shadowOf(main.application).nextStartedService?.takeIf { it.component?.className == ConferenceConnectionService::class.java.name } }
        val second = Robolectric.buildService(ConferenceConnectionService::class.java, secondStarted).create().startCommand(0, 1)
        awaitNotNull { shadowOf(second.get()).lastForegroundNotification?.takeIf { it.extras.getString(Notification.EXTRA_TITLE) == connected } }
        assertEquals(listOf("200000001"), roomApi.started)
        awaitNotNull { meetingServer.events.drop(heard).firstOrNull { it.first == "attendee-connectivity-updated" && (it.second as JSONObject).getString("iceConnectionState") == "connected" } }
    }
}
