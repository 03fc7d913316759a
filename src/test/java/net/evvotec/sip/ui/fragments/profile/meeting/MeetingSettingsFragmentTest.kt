/*
 * Sets the flag "meetings.settingsEmbedded" to true and the uploadFireStoreLogs remote override,
 * opens the main screen and then ProfileActivity, and changes two meeting settings: the Wi-Fi
 * video bandwidth list to its third entry, and the TURN servers switch.
 * ConferenceConnectionService is then created and destroyed, and runLogUploads runs on the main
 * activity. That run must leave one file under files/firebase-storage whose path contains
 * logs_v2/Android/; the test opens it as a zip, parses its first entry as JSON and checks
 * general_settings.
 */
package net.evvotec.sip.ui.fragments.profile.meeting

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import java.io.File
import java.util.zip.ZipFile
import net.evvotec.anymeeting.common.ui.settings.SettingBandwidthContentFragment
import net.evvotec.anymeeting.common.ui.settings.SettingsAdvancedContentFragment
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.FeaturesStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The video quality and TURN setting chosen in the profile's meeting settings are what the meeting's
 * diagnostics log, uploaded to the log storage when the meeting service stops, reports.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeetingSettingsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun theChosenSettingsGoIntoTheUploadedMeetingLog() {
        // Set before openMainScreen, like the remote override below.
        FeaturesStandIn(backend.standIn, "meetings.settingsEmbedded" to true)
        // The remote switch for meeting log uploads.
        RemoteConfig.overrides["uploadFireStoreLogs"] = true
        // main is kept for runLogUploads and for its filesDir once the profile settings have
        // changed.
        val main = AppDriver.openMainScreen(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle(30)

        ProfileItems.tap(profile, "meeting_settings_button")
        AppDriver.screenshot(profile, "meeting-settings")
        fragments(profile).filterIsInstance<MeetingSettingsFragment>().single().requireView()
            .findViewById<View>(R.id.bandwidth_settings_text).performClick()
        settle(30)
        AppDriver.screenshot(profile, "meeting-settings-bandwidth")
        fragments(profile).filterIsInstance<SettingBandwidthContentFragment>().single()
            .findPreference<ListPreference>(profile.getString(R.string.settings_key_bandwidth_video_wifi))!!.performClick()
        settle(10)
        (fragments(profile).filterIsInstance<DialogFragment>().single().requireDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        settle(10)
        // Back returns from the section to the meeting settings' list.
        profile.onBackPressed()
        settle(10)
        fragments(profile).filterIsInstance<MeetingSettingsFragment>().single().requireView()
            .findViewById<View>(R.id.advanced_settings_text).performClick()
        settle(10)
        fragments(profile).filterIsInstance<SettingsAdvancedContentFragment>().single()
            .findPreference<SwitchPreferenceCompat>(profile.getString(R.string.settings_key_advanced_turn_servers))!!.performClick()

        // create() then destroy() runs the service's lifecycle in one step, with nothing done in
        // between.
        Robolectric.buildService(ConferenceConnectionService::class.java).create().destroy()
        // With the phone idle and online, the system starts the upload to the log storage.
        AppDriver.runLogUploads(main)
        // walk() visits every file under firebase-storage, and single requires exactly one file
        // whose path contains logs_v2/Android/.
        val uploaded = File(main.filesDir, "firebase-storage").walk().single { it.path.contains("logs_v2/Android/") && it.isFile }
        // use closes the zip afterwards; only its first entry is read, as UTF-8 text, and parsed
        // as one JSON object.
        val log = ZipFile(uploaded).use { JSONObject(it.getInputStream(it.entries().nextElement()).reader().readText()) }
        val chosen = log.getJSONObject("info").getJSONObject("general_settings")
        assertEquals("low", chosen.getString("video_quality_wifi"))
        assertTrue(chosen.getBoolean("ice_transports_relay"))
    }
}
