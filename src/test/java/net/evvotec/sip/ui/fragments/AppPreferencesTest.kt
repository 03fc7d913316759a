package net.evvotec.sip.ui.fragments

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import java.io.File
import java.util.zip.ZipInputStream
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.BuildConfig
import net.evvotec.sip.R
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sip.ui.dialogs.ReleaseNotesDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The profile's About page, sending feedback by e-mail with the app's logs attached, and the release notes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppPreferencesTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    /**
     * Set only by openProfile; tap reads it, so calling tap first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profile: ProfileActivity

    private fun openProfile() {
        AppDriver.signIn(backend.standIn)
        profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle(30)
    }

    @Test
    fun aboutCopiesTheVersionAndOpensTheLicence() {
        openProfile()
        tap("about_button")
        AppDriver.screenshot(profile, "about")
        assertTrue(profile.supportFragmentManager.fragments.last() is AboutFragment)

        tap("versionCopy")
        // primaryClip!! fails the test outright when nothing was copied; the assertion below
        // carries the copied text as its message.
        val copied = profile.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied, BuildConfig.VERSION_NAME in copied)
        tap("linkLicense")
        val browser = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(BuildConfig.EULA_URL), browser.data)
    }

    @Test
    fun feedbackMailCarriesTheLogs() {
        openProfile()
        // The app's log file, as its file logger writes it on a phone (the file loggers stay off under Robolectric).
        File(profile.filesDir, "logs").apply { mkdirs() }.resolve("App_2.54.0.175076053_0.log").writeText("[CallScapeApp.onCreate]")
        tap("send_feedback_button")

        // awaitNotNull keeps polling, so the test passes even if the mail intent starts some time
        // after the tap returns.
        val mail = awaitNotNull { shadowOf(profile).nextStartedActivity }
        assertEquals(Intent.ACTION_SEND, mail.action)
        val logs = mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("net.serverdata.ringscape.fileprovider", logs.authority)
        // The provider's "files" root is the app's files folder (res/xml/file_provider_paths.xml).
        assertEquals("files", logs.pathSegments.first())
        // The segments after the root are resolved under filesDir to open the attached file
        // directly, e.g. files/a/b.zip becomes filesDir/a/b.zip.
        val attached = File(profile.filesDir, logs.pathSegments.drop(1).joinToString("/"))
        // Entry names are collected until nextEntry returns null; the assertion then requires
        // exactly the planted log, so any extra entry fails it.
        val entries = ZipInputStream(attached.inputStream()).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        assertEquals(listOf("App_2.54.0.175076053_0.log"), entries)
    }

    @Test
    fun releaseNotesShowOnceAfterAnUpdate() {
        // The phone last showed the notes of version 2.20; the main screen shows those of 2.21 once.
        val main = AppDriver.openMainScreen(backend.standIn) { prefs(it).edit().putInt("PREF_LAST_SHOWED_RELEASE_NOTES_VERSION_CODE", 220000).commit() }
        // A dialog's view stays null until the fragment has created it, so the test waits for the
        // view and not just the fragment.
        val notes = awaitNotNull { AppDriver.fragments(main).filterIsInstance<ReleaseNotesDialog>().firstOrNull()?.view }
        settle(10)
        AppDriver.screenshot(notes.rootView, "release-notes")
        assertEquals(listOf("New app design", "The app has a fresh, simpler look.", "Video meetings",
            "Start and join video meetings right from the app."), AppDriver.texts(notes.findViewById(R.id.notes_list)))
        notes.findViewById<View>(R.id.ok_button).performClick()
        settle(10)
        // Tapping OK stores 221000, replacing the 220000 seeded when the main screen was opened.
        assertEquals(221000, prefs(main).getInt("PREF_LAST_SHOWED_RELEASE_NOTES_VERSION_CODE", 0))
    }

    /**
     * The seeding lambda and the final assertion both go through here, so they read and write the
     * same preferences file (mode 0 is MODE_PRIVATE).
     */
    private fun prefs(main: MainActivity) = main.getSharedPreferences("net.serverdata.ringscape.prefs.generic", 0)

    private fun tap(tag: String) = ProfileItems.tap(profile, tag)
}
