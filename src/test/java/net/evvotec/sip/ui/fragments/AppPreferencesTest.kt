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
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 38: the profile's About page, and sending feedback by e-mail with the app's logs attached. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppPreferencesTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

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
        assertTrue(profile.supportFragmentManager.fragments.last() is AboutFragment)

        tap("versionCopy")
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

        val mail = awaitNotNull { shadowOf(profile).nextStartedActivity }
        assertEquals(Intent.ACTION_SEND, mail.action)
        val logs = mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("net.serverdata.ringscape.fileprovider", logs.authority)
        // The provider's "files" root is the app's files folder (res/xml/file_provider_paths.xml).
        assertEquals("files", logs.pathSegments.first())
        val attached = File(profile.filesDir, logs.pathSegments.drop(1).joinToString("/"))
        val entries = ZipInputStream(attached.inputStream()).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        assertEquals(listOf("App_2.54.0.175076053_0.log"), entries)
    }

    private fun tap(tag: String) = ProfileItems.tap(profile, tag)
}
