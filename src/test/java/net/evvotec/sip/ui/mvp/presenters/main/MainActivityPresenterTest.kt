/*
 * Opens the main screen against a backend whose update API sets the oldest supported version to 3,
 * then expects the upgrade dialog. It checks that the dialog's positive button starts a market
 * link to this app's own package.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppUpdateApiStandIn
import net.evvotec.sip.Backend
import net.evvotec.sip.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The main screen asks the update API whether this version may still be used, and asks for an upgrade when not. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityPresenterTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun tooOldVersionMustUpgradeFromTheStore() {
        // Oldest supported version 3; the running app is expected to be older than that.
        AppUpdateApiStandIn(backend.standIn, oldestSupportedVersion = 3)
        val main = AppDriver.openMainScreen(backend.standIn)

        // Waits for the dialog fragment tagged "dialog_tag"; requireDialog throws if it has no
        // dialog.
        val dialog = awaitNotNull { main.supportFragmentManager.findFragmentByTag("dialog_tag") as DialogFragment? }.requireDialog() as AlertDialog
        AppDriver.screenshot(dialog.window!!.decorView, "upgrade-dialog")
        // The title is read from AppCompat's own alertTitle view.
        assertEquals(main.getString(R.string.app_upgrade_required_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
        // The upgrade is offered as a market details link built from the package name.
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
    }
}
