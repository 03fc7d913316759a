/*
 * Checks that a tel: link resolves to an activity alias whose target is RouterActivity. The
 * router, started through that alias, finishes and starts the main screen, where a resumed
 * DialPadFragment holds the number. The dial pad's add button then starts ContactEditActivity with
 * the number in its extra.
 */
package net.evvotec.sip.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.R
import net.evvotec.sip.ui.fragments.DialPadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tel: link from another app goes through the router to the main screen's dial pad, with the number. */
@RunWith(RobolectricTestRunner::class)
class RouterActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun telLinkOpensTheDialPadWithTheNumber() {
        val (login, _) = AppDriver.signIn(backend.standIn)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tel:*21#"))
        // single() fails unless exactly one activity handles the link, and that activity's name is
        // the alias to launch.
        val handler = login.packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(RouterActivity::class.java.name, handler.targetActivity)

        // Setting the component to the alias launches the router the way the system would for this
        // link.
        val router = Robolectric.buildActivity(RouterActivity::class.java, link.setComponent(ComponentName(login, handler.name))).setup().get()
        assertTrue(router.isFinishing)
        val main = AppDriver.startMainScreen(shadowOf(router).nextStartedActivity)
        // Polls until a DialPadFragment is present and resumed, then uses it.
        val dialPad = AppDriver.awaitNotNull { AppDriver.fragments(main).filterIsInstance<DialPadFragment>().firstOrNull()?.takeIf { it.isResumed } }
        assertEquals("*21#", dialPad.phoneNumber)

        // The add-contact button hands the contact editor the number with its '*' and '#'.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        dialPad.requireView().findViewById<View>(R.id.add_btn).performClick()
        // Polls the started activities and skips any whose component is not the contact editor.
        val editor = AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ContactEditActivity::class.java.name } }
        assertEquals("*21#", editor.getStringExtra("extra_phone_number"))
    }
}
