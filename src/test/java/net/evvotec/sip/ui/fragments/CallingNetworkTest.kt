package net.evvotec.sip.ui.fragments

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.CallThroughApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sipdata.utils.phone.PhoneUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * Calls over the cellular carrier. The user chooses the carrier network in the call settings, which the
 * backend stores for the device; the next number dialled goes out as a call-through request over SIP, and the
 * phone then calls the company number the backend gives over the carrier.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallingNetworkTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    private lateinit var profile: ProfileActivity

    @Test
    fun choosingTheCarrierNetworkPlacesCallsThroughTheCarrier() {
        val callThrough = CallThroughApiStandIn(backend.standIn)
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        // The user's own mobile number, entered in the call settings before call-through was offered.
        CallScapeApp.globalStorage().setSwitchToCarrierPhoneNumber("+15550142")

        profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle(30)
        tap("call_settings_button")
        profile.findViewById<View>(R.id.switch_to_carrier_setting_block).performClick()
        settle(30)
        assertTrue(AppDriver.fragments(profile).any { it is CallingNetworkFragment })
        AppDriver.screenshot(profile, "calling-network")
        // The user taps the row that says Mobile network.
        val mobile = profile.getString(R.string.profile_calling_network_mobile)
        listOf(R.id.primary_text, R.id.status_text).map { profile.findViewById<TextView>(it) }.single { it.text == mobile }.performClick()
        settle(30)
        assertEquals("+15550142", callThrough.pstnSettings!!.getString("pstnPhoneNumber"))
        assertTrue(callThrough.pstnSettings!!.getBoolean("enabled"))
        // Back on the call settings, the user opens Calling network again, taps the mobile number and saves a new one.
        profile.findViewById<View>(R.id.switch_to_carrier_setting_block).performClick()
        settle(30)
        profile.findViewById<View>(R.id.secondary_layout).performClick()
        settle(30)
        // A number typed with spaces is judged by its digits: 12 digits in 16 characters are saved, not refused.
        profile.findViewById<EditText>(R.id.input_edit).setText("+44 20 7946 0958")
        ArrayList<View>().also { profile.window.decorView.findViewsWithText(it, "Save", View.FIND_VIEWS_WITH_TEXT) }.single { it.isClickable }.performClick()
        settle(30)
        assertEquals("+442079460958", callThrough.pstnSettings!!.getString("pstnPhoneNumber"))
        profile.findViewById<View>(R.id.secondary_layout).performClick()
        settle(30)
        profile.findViewById<EditText>(R.id.input_edit).setText("+16175550142")
        AppDriver.screenshot(profile, "calling-network-number")
        ArrayList<View>().also { profile.window.decorView.findViewsWithText(it, "Save", View.FIND_VIEWS_WITH_TEXT) }.single { it.isClickable }.performClick()
        settle(30)
        assertEquals("+16175550142", callThrough.pstnSettings!!.getString("pstnPhoneNumber"))
        assertTrue(callThrough.pstnSettings!!.getBoolean("enabled"))
        assertEquals(PhoneUtils.formatPhoneNumber("+16175550142"), profile.findViewById<TextView>(R.id.footer_text).text.toString())

        main.findViewById<View>(R.id.add_button).performClick()
        AppDriver.idle()
        for (key in listOf(R.id.one, R.id.zero, R.id.zero, R.id.two)) main.findViewById<View>(key).performClick()
        main.findViewById<View>(R.id.image_view).performClick()
        val carrierCall = awaitNotNull { shadowOf(main.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CALL } }
        assertEquals(callThrough.didNumber, carrierCall.data!!.schemeSpecificPart)
    }

    private fun tap(tag: String) = ProfileItems.tap(profile, tag)
}
