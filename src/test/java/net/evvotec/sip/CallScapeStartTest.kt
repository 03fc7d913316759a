package net.evvotec.sip

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.anymeeting.meeting.di.Component as MeetingComponent
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ProfileActivity
import androidx.fragment.app.DialogFragment
import net.evvotec.sip.utils.http.RestApiServiceGenerator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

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
        private lateinit var standIn: SignInStandIn

        @JvmStatic
        @BeforeClass
        fun startSignIn() {
            standIn = SignInStandIn()
            // Crashlytics passes uncaught exceptions on to the default handler, or ends the JVM when there is
            // none; Android's would end the app's process. Here they are printed, as to the device log.
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught in ${thread.name}")
                error.printStackTrace()
            }
            RestApiServiceGenerator.serverOverride = standIn.url
        }

        @JvmStatic
        @AfterClass
        fun stopSignIn() = standIn.close()
    }

    @Test
    fun signsInAndOpensTheMainScreen() {
        val (login, started) = signIn()
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertNotNull(CallScapeApp.getAccount())
        assertNotNull(CallScapeApp.getUserSessionManager().userComponent)
        // Android binds services for the app; Robolectric binds the ones it is handed, so the conference
        // service's binder is made as the meeting module's observer makes it: once the module is set up
        // from the main screen, before the screen starts and binds it.
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, started).create()
        MeetingComponent.initialize(mainScreen.get())
        val conference = Robolectric.buildService(ConferenceConnectionService::class.java).create().get()
        val conferenceName = ComponentName(login, ConferenceConnectionService::class.java)
        shadowOf(login.application).setComponentNameAndServiceForBindService(conferenceName, conference.onBind(Intent()))
        val main = mainScreen.start().postCreate(null).resume().visible().get()
        assertTrue(!main.isFinishing)
        screenshot(main, "main")

        // Launched again, the launcher finds the signed-in account and opens the main screen.
        val relaunch = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val reopened = awaitNotNull { shadowOf(relaunch).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, reopened.component?.className)
    }

    @Test
    fun logsOutFromTheProfile() {
        signIn()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        screenshot(profile, "profile")
        // The user confirms the profile's logout dialog.
        profile.onPositiveButton(DialogFragment(), 101)
        assertTrue(profile.isFinishing)
        assertTrue(!CallScapeApp.isLoggedIn())
        // The profile's data cleanup runs in the background while the user is taken back to the launcher.
        repeat(20) { idle(); Thread.sleep(50) }

        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        assertNull(CallScapeApp.getUserSessionManager().userComponent)
        screenshot(launcher, "signed-out")
    }

    /** Signs in from the launcher, as a user does, and returns the intent the launcher then starts. */
    private fun signIn(): Pair<LoginActivity, Intent> {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is CallScapeApp)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screenshot(login, "launcher")

        login.skipToLastPage()
        idle()
        login.findViewById<SwitchMaterial>(R.id.sIAgree)?.let { agree ->
            agree.isChecked = true
            login.findViewById<Button>(R.id.btAccept).performClick()
            idle()
        }
        screenshot(login, "sign-in")

        login.findViewById<EditText>(R.id.login_edit_text).setText("user@example.com")
        login.findViewById<Button>(R.id.login_button_next).performClick()
        val webView = login.findViewById<WebView>(R.id.login_web_view)
        val authorize = Uri.parse(awaitNotNull { shadowOf(webView).lastLoadedUrl })

        // The sign-in page, served here by the stand-in, answers with a redirect to the app.
        val page = URL(standIn.url + authorize.encodedPath + "?" + authorize.encodedQuery).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = page.getHeaderField("Location")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)

        return login to awaitNotNull { shadowOf(login).nextStartedActivity }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> awaitNotNull(value: () -> T?): T {
        repeat(200) {
            idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
