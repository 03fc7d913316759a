/*
 * Signs in, opens ProfileActivity and the voicemail settings through ProfileItems, then flips
 * switches, saves with the toolbar or leaves with Back. Each test checks
 * VoicemailSettingsApiStandIn.settings, and where relevant pinsPosted, to see what reached the
 * server. The greeting screen opened from titleText is covered twice: resetting a custom greeting
 * to the default through a confirmation dialog, and recording a custom greeting with RECORD_AUDIO
 * granted.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail

import android.Manifest
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.R
import net.evvotec.sip.VoicemailSettingsApiStandIn
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sip.ui.ToolbarActions
import net.evvotec.sip.ui.fragments.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The voicemail settings that the profile opens, saved to the voicemail settings API, and the greeting chosen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoicemailSettingsFragmentTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun turnsTranscriptionOnAndSavesIt() {
        val voicemail = VoicemailSettingsApiStandIn(backend.standIn)
        // Starting with a custom greeting lets the greeting screen later switch it back to the
        // default.
        voicemail.settings.put("hasCustomGreeting", true)
        AppDriver.signIn(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)

        ProfileItems.tap(profile, "voicemail_button")
        AppDriver.screenshot(profile, "voicemail-settings")
        // One click on third_switch turns transcription on, as the later assertion requires.
        profile.findViewById<SwitchCompat>(R.id.third_switch).performClick()
        ToolbarActions.tap(profile, "Save")
        AppDriver.settle(30)

        assertTrue(voicemail.settings.getBoolean("enableTranscription"))
        // Settings left alone must still read true for e-mail notifications and false for
        // includeVoiceMail after the save.
        assertEquals(listOf(true, false), listOf(voicemail.settings.getBoolean("receiveEmailNotifications"), voicemail.settings.getBoolean("includeVoiceMail")))
        // Save also closes the voicemail settings, leaving ProfileFragment on top.
        assertTrue(profile.supportFragmentManager.fragments.last() is ProfileFragment)

        // The greeting screen shows the custom greeting in use; the default one chosen there resets it on the server.
        ProfileItems.tap(profile, "voicemail_button")
        profile.findViewById<View>(R.id.titleText).performClick()
        AppDriver.settle(30)
        // With the custom greeting in use, the default option's OK button is not shown.
        assertFalse(profile.findViewById<View>(R.id.ok_button_default).isShown)
        AppDriver.screenshot(profile, "voicemail-greeting")
        profile.findViewById<View>(R.id.radio_button_default).performClick()
        // Choosing the default opens a dialog; ShadowDialog.getLatestDialog returns it, and its
        // positive button confirms the reset.
        AppDriver.settle(10)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle(30)
        assertFalse(voicemail.settings.getBoolean("hasCustomGreeting"))
        assertTrue(profile.findViewById<View>(R.id.ok_button_default).isShown)
    }

    @Test
    fun turnsEmailNotificationsOffAndLeavesWithoutSaving() {
        val voicemail = VoicemailSettingsApiStandIn(backend.standIn)
        AppDriver.signIn(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)

        // Turned off, e-mail notifications stay off and disable the addresses and attachments; saved, the server has them off.
        ProfileItems.tap(profile, "voicemail_button")
        // One click on first_switch must leave e-mail notifications unchecked.
        profile.findViewById<SwitchCompat>(R.id.first_switch).performClick()
        AppDriver.settle(10)
        assertFalse(profile.findViewById<SwitchCompat>(R.id.first_switch).isChecked)
        // While notifications are off, the address section and the attachment switch are disabled.
        assertFalse(profile.findViewById<View>(R.id.second_section_layout).isEnabled)
        assertFalse(profile.findViewById<View>(R.id.second_switch).isEnabled)
        ToolbarActions.tap(profile, "Save")
        AppDriver.settle(30)
        assertFalse(voicemail.settings.getBoolean("receiveEmailNotifications"))

        // A change left with Back is dropped: nothing reaches the server, no PIN either.
        ProfileItems.tap(profile, "voicemail_button")
        // This time transcription is switched on, but the screen is left with Back instead of
        // Save.
        profile.findViewById<SwitchCompat>(R.id.third_switch).performClick()
        AppDriver.settle(10)
        assertTrue(profile.findViewById<SwitchCompat>(R.id.third_switch).isChecked)
        profile.onBackPressed()
        AppDriver.settle(30)
        assertTrue(profile.supportFragmentManager.fragments.last() is ProfileFragment)
        // Transcription stays false on the server and pinsPosted stays 0, so Back sent neither the
        // settings nor a PIN.
        assertEquals(listOf(false, 0), listOf(voicemail.settings.getBoolean("enableTranscription"), voicemail.pinsPosted))
    }

    @Test
    fun recordsACustomGreetingAndClosesTheRecorderOnceSaved() {
        val voicemail = VoicemailSettingsApiStandIn(backend.standIn)
        AppDriver.signIn(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // RECORD_AUDIO is granted before the greeting screen opens, so recording can start without
        // a permission request.
        shadowOf(profile.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AppDriver.settle(30)

        // A greeting recorded and stopped on the greeting screen is uploaded; then the recorder closes and the custom greeting shows.
        ProfileItems.tap(profile, "voicemail_button")
        profile.findViewById<View>(R.id.titleText).performClick()
        AppDriver.settle(30)
        profile.findViewById<View>(R.id.greeting_view_record_custom).performClick()
        AppDriver.settle(10)
        val greeting = profile.supportFragmentManager.fragments.last() as VoicemailGreetingFragment
        // recorder!! requires the recorder to be open after the record-custom tap; its content
        // view holds the record button.
        val record = greeting.recorder!!.contentView.findViewById<View>(R.id.record_button)
        AppDriver.screenshot(greeting.recorder!!.contentView.rootView, "voicemail-recorder")
        record.performClick()
        // Between the click that starts recording and the one that stops it, 64 zero bytes are
        // written to greeting.aac in filesDir, so a non-empty file sits at that path when
        // recording stops.
        File(profile.filesDir, "greeting.aac").writeBytes(ByteArray(64))
        record.performClick()
        AppDriver.settle(30)
        // After the stop, the server must report a custom greeting, the fragment's recorder must
        // be cleared, and the custom greeting row must show.
        assertTrue(voicemail.settings.getBoolean("hasCustomGreeting"))
        assertNull(greeting.recorder)
        assertTrue(profile.findViewById<View>(R.id.greeting_view_custom).isShown)
    }
}
