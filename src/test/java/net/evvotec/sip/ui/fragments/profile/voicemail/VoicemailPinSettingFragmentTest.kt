package net.evvotec.sip.ui.fragments.profile.voicemail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.R
import net.evvotec.sip.VoicemailSettingsApiStandIn
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sip.ui.ToolbarActions
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The voicemail PIN, entered on the PIN screen's keys and saved to the voicemail settings API. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoicemailPinSettingFragmentTest {
    @get:Rule
    val backend = Backend()

    /** Signs in and opens the PIN screen from the profile's voicemail settings. */
    private fun openPinScreen(): Pair<VoicemailSettingsApiStandIn, ProfileActivity> {
        val voicemail = VoicemailSettingsApiStandIn(backend.standIn)
        AppDriver.signIn(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)
        ProfileItems.tap(profile, "voicemail_button")
        profile.findViewById<View>(R.id.fourth_section_layout).performClick()
        AppDriver.settle(30)
        return voicemail to profile
    }

    @Test
    fun setsANewPinFromTheKeys() {
        val (voicemail, profile) = openPinScreen()

        // Each key shows the digit it enters.
        val keys = listOf(R.id.dialButton1, R.id.dialButton5, R.id.dialButton9, R.id.dial_button_10)
        assertEquals(listOf("1", "5", "9", "0"), keys.map { profile.findViewById<View>(it).findViewById<TextView>(R.id.digits).text.toString() })
        keys.forEach { profile.findViewById<View>(it).performClick(); AppDriver.settle(5) }
        assertEquals("1590", profile.findViewById<EditText>(R.id.pin_input).text.toString())
        AppDriver.screenshot(profile, "voicemail-pin")
        ToolbarActions.tap(profile, "Save")
        AppDriver.settle(30)
        assertEquals("1590", voicemail.settings.getString("pin"))
    }

    @Test
    fun dropsKeysLeftWithBack() {
        val (voicemail, profile) = openPinScreen()

        // Keys typed and left with Back: the voicemail settings still show the PIN in use, and nothing reaches the server.
        listOf(R.id.dialButton1, R.id.dialButton5).forEach { profile.findViewById<View>(it).performClick(); AppDriver.settle(5) }
        profile.onBackPressed()
        AppDriver.settle(30)
        assertEquals(profile.getString(R.string.current_pin_hint, "1234"), profile.findViewById<TextView>(R.id.third_option_text).text.toString())
        assertEquals(listOf("1234", 0), listOf(voicemail.settings.getString("pin"), voicemail.pinsPosted))
    }
}
