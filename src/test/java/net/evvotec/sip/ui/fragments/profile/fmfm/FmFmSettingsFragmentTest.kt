/*
 * Signs in with the flag "voice.callForwarding" set to false, opens ProfileActivity and drives the
 * find-me/follow-me screens through list rows and toolbar actions, then checks the JSON in
 * FmFmSettingsApiStandIn.settings after each save. The helper row finds a row by text in the top
 * visible fragment's list, forcing a layout first so the rows exist as children.
 */
package net.evvotec.sip.ui.fragments.profile.fmfm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.FeaturesStandIn
import net.evvotec.sip.FmFmSettingsApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sip.ui.ToolbarActions
import net.evvotec.sip.ui.component.widgets.ContactsEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Find-me/follow-me ring rules and ring order, set from the profile and saved to the FMFM settings API. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FmFmSettingsFragmentTest {
    companion object {
        @JvmField @ClassRule
        val backend = Backend()
    }

    @Test
    fun addsANumberToRing() {
        // Its settings JSON is what the assertions read back after each Save.
        val fmFm = FmFmSettingsApiStandIn(backend.standIn)
        FeaturesStandIn(backend.standIn, "voice.callForwarding" to false)
        AppDriver.signIn(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)

        ProfileItems.tap(profile, "fmfm_settings_button")
        AppDriver.screenshot(profile, "fmfm")
        // The first Add opens the ring rules, and the Add there opens the number form.
        row(profile, "Add").performClick()
        AppDriver.settle(30)
        AppDriver.screenshot(profile, "fmfm-rules")
        row(profile, "Add").performClick()
        AppDriver.settle(30)
        val input = profile.findViewById<ContactsEditText>(R.id.phone_input).inputField
        // Clicked before setText, as a user focuses the field before typing.
        input.performClick()
        input.setText("+1 555 010 0199")
        AppDriver.screenshot(profile, "fmfm-number")
        ToolbarActions.tap(profile, "Save")
        AppDriver.settle(30)

        val member = fmFm.settings.getJSONArray("members").getJSONObject(0)
        // Spaces are removed from the saved number before the comparison, so "+1 555 010 0199"
        // matches whether or not it was stored formatted; the member's type must be phoneNumber.
        assertEquals(listOf("+15550100199", "phoneNumber"), listOf(member.getString("number").filter { it != ' ' }, member.getString("type")))
        // A row containing 0199 must now show in the number list.
        assertTrue(AppDriver.texts(row(profile, "0199")).isNotEmpty())
        AppDriver.screenshot(profile, "fmfm-numbers")

        // With a second number, back on the settings, the footer opens the ring settings, whose ring order is saved.
        row(profile, "Add").performClick()
        AppDriver.settle(30)
        profile.findViewById<ContactsEditText>(R.id.phone_input).inputField.apply { performClick(); setText("+1 555 010 0166") }
        ToolbarActions.tap(profile, "Save")
        AppDriver.settle(30)
        profile.onBackPressed()
        AppDriver.settle(30)
        // The footer row is found by the ring-timeout string formatted with an empty argument and
        // trimmed, the part shared by every timeout value; its actions layout opens the ring
        // settings.
        row(profile, profile.getString(R.string.fm_fm_footer_ring_timeout, "").trim()).findViewById<View>(R.id.actionsLayout).performClick()
        AppDriver.settle(30)
        profile.findViewById<View>(R.id.sequentialRingRadioButton).performClick()
        AppDriver.screenshot(profile, "fmfm-ring-order")
        ToolbarActions.tap(profile, "Save")
        AppDriver.settle(30)
        // The Sequential choice must reach the saved ringingOrder.
        assertEquals("Sequential", fmFm.settings.getString("ringingOrder"))
    }

    /** The row of the list on screen that shows [text], laid out as the screen shows it. */
    private fun row(profile: ProfileActivity, text: String): View {
        // The last visible fragment is taken as the screen on top.
        val rows = AppDriver.fragments(profile).last { it.isVisible }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // measure(0, 0) passes UNSPECIFIED specs and layout sets a 1000 by 2000 box, so the
        // RecyclerView lays out its rows as children before they are searched.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // first throws if no row's texts contain the given text, failing the test.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { view -> AppDriver.texts(view).any { text in it } }
    }
}
