package net.evvotec.sip

import com.daldevo.gdprlibrary.ConsentActivity
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sip.ui.dialogs.MessageDialog
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.idle
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.AppDriver.signIn
import net.evvotec.sip.AppDriver.startMainScreen

/**
 * The program's start, as Android runs it: CallScapeApp from the manifest, the launcher (tour, consent
 * and sign-in page), the sign-in through [SignInStandIn], which hands over to MainActivity; launched
 * again, the launcher opens MainActivity for the signed-in account. Each screen shown is saved under
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallScapeStartTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun signsInAndOpensTheMainScreen() {
        val (_, started) = signIn(backend.standIn)
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertNotNull(CallScapeApp.getAccount())
        assertNotNull(CallScapeApp.getUserSessionManager().userComponent)
        val main = startMainScreen(started)
        assertTrue(!main.isFinishing)
        screenshot(main, "main")
        // The consent given in the launcher is kept: the main screen does not ask for it again.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == ConsentActivity::class.java.name })
        // The main screen loads the signed-in user's directory entry, whose chat address becomes the user's JID.
        assertEquals("user@${ChatServer.DOMAIN}", awaitNotNull { CallScapeApp.globalStorage().currentUserJid.ifEmpty { null } })

        // Launched again, the launcher finds the signed-in account and opens the main screen.
        val relaunch = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val reopened = awaitNotNull { shadowOf(relaunch).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, reopened.component?.className)
    }

    @Test
    fun aRemovedTokenIsNotServedAgainWhileObserved() {
        signIn(backend.standIn)
        val tokens = CallScapeApp.appComponent.tokenProvider()
        val observer = tokens.observeToken("scope.sts").test()
        assertNotNull(tokens.getToken("scope.sts"))
        tokens.removeToken("scope.sts")
        assertNull(tokens.getToken("scope.sts"))
        observer.dispose()
    }

    @Test
    fun logsOutFromTheProfile() {
        val (_, started) = signIn(backend.standIn)
        // The user opens the profile from the main screen, which stops.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().pause().stop()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        screenshot(profile, "profile")
        // The user taps Log out and confirms the dialog's question.
        ProfileItems.tap(profile, "logout_button")
        val question = profile.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single().requireDialog() as AlertDialog
        screenshot(question.window!!.decorView, "logout-question")
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(profile.isFinishing)
        assertTrue(!CallScapeApp.isLoggedIn())
        // The profile's data cleanup runs in the background while the user is taken back to the launcher.
        settle(20)
        // Back on the main screen, with no meeting service bound, the user is sent to the launcher.
        assertTrue(main.restart().resume().get().isFinishing)

        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        assertNull(CallScapeApp.getUserSessionManager().userComponent)
        screenshot(launcher, "signed-out")
    }
}
