/*
 * Tests for the contacts-source prompt on the main screen. Each test starts its own backend in
 * @Before and closes it in @After, so an answer stored by one test never reaches the other. A
 * phone book is installed before each screen opens, and the sync manager class is shadowed through
 * @Config. answerPrompt waits for the prompt's dialog fragment by tag, takes a screenshot, clicks
 * the given button and settles.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.evvotec.sip.AppDriver
import net.evvotec.sip.PhoneBookStandIn
import net.evvotec.sip.PrivateContactsApiStandIn
import net.evvotec.sip.SignInStandIn
import net.evvotec.sip.SyncManagerStandIn
import net.evvotec.sip.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main screen's prompt to make this phone the contacts source; the answer is kept. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SyncManagerStandIn::class])
class MobileContactsSyncPresenterTest {
    private lateinit var standIn: SignInStandIn
    private lateinit var storage: PrivateContactsApiStandIn

    @Before
    fun startBackend() {
        standIn = AppDriver.startBackend()
        // Reads the stored answer back from this test's backend.
        storage = PrivateContactsApiStandIn(standIn)
        PhoneBookStandIn.install()
    }

    @After
    fun stop() = standIn.close()

    @Test
    fun yesMakesThePhoneTheContactsSource() {
        val main = AppDriver.openMainScreen(standIn)
        answerPrompt(main, DialogInterface.BUTTON_POSITIVE)

        assertTrue(storage.isContactsSource)
    }

    @Test
    fun theAnswerIsNotAskedAgain() {
        val main = AppDriver.openMainScreen(standIn)
        answerPrompt(main, DialogInterface.BUTTON_NEGATIVE)

        // A second main screen on the same backend shows no prompt, and the earlier "no" is still
        // what is stored.
        val next = AppDriver.startMainScreen(Intent(main, MainActivity::class.java))
        AppDriver.settle()
        assertNull(next.supportFragmentManager.findFragmentByTag(PROMPT))
        assertFalse(storage.isContactsSource)
    }

    private fun answerPrompt(main: MainActivity, button: Int) {
        // The safe cast yields null until a DialogFragment with that tag exists, so the wait
        // continues until then.
        val prompt = AppDriver.awaitNotNull { main.supportFragmentManager.findFragmentByTag(PROMPT) as? DialogFragment }
        AppDriver.screenshot(prompt.requireDialog().window!!.decorView, "contacts-source-prompt")
        (prompt.requireDialog() as AlertDialog).getButton(button).performClick()
        AppDriver.settle()
    }

    private companion object {
        /**
         * Must match the tag under which the app shows the prompt.
         */
        const val PROMPT = "mark_device_as_contacts_source_dialog"
    }
}
