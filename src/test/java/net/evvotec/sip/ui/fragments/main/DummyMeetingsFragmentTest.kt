/*
 * Opens the main screen with the feature flag "meetings.calendarPanel" set to false, switches to
 * the Meetings tab and taps the DummyMeetingsFragment's primary button. Each test then checks
 * which activity intent that tap starts. openMeetingsTab sets the flag before the main screen
 * opens and empties the application's queue of started activities, so tapJoin sees only the intent
 * from the tap. One test first registers a package named by R.string.friend_meetings_app_package,
 * with a JoinActivity that takes https VIEW links, and expects the intent to target it. The other
 * registers nothing and expects a VIEW of that package's store page.
 */
package net.evvotec.sip.ui.fragments.main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.FeaturesStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** With meetings off in the app, the Meetings tab opens the separate meetings app, or its store page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DummyMeetingsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    private fun openMeetingsTab(): MainActivity {
        // Done before openMainScreen, so the main screen is built with this flag state already
        // set.
        FeaturesStandIn(backend.standIn, "meetings.calendarPanel" to false)
        val main = AppDriver.openMainScreen(backend.standIn)
        main.findViewById<View>(R.id.item_meetings).performClick()
        settle()
        // Each read of nextStartedActivity removes one intent; looping until null empties
        // everything started while the app and tab opened, so the later read returns only what the
        // join tap started.
        while (shadowOf(main.application).nextStartedActivity != null) Unit
        return main
    }

    private fun tapJoin(main: MainActivity): Intent {
        // single() fails the test unless exactly one DummyMeetingsFragment is in the fragment
        // list.
        fragments(main).filterIsInstance<DummyMeetingsFragment>().single().requireView().findViewById<View>(R.id.primary_button).performClick()
        return awaitNotNull { shadowOf(main.application).nextStartedActivity }
    }

    @Test
    fun joiningOpensTheMeetingsApp() {
        val main = openMeetingsTab()
        val companion = main.getString(R.string.friend_meetings_app_package)
        val join = ComponentName(companion, "$companion.JoinActivity")
        shadowOf(main.packageManager).apply {
            // Both the PackageInfo and its ApplicationInfo carry the package name the app looks
            // up.
            installPackage(PackageInfo().apply { packageName = companion; applicationInfo = ApplicationInfo().apply { packageName = companion } })
            addActivityIfNotPresent(join)
            // VIEW with the default category is what an implicit startActivity matches, so any
            // https link the app sends resolves to JoinActivity.
            addIntentFilterForActivity(join, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }

        val opened = tapJoin(main)
        assertEquals(join, opened.component)
        // The join link must use the /join path and ask for auto_join=true.
        assertEquals("/join", opened.data!!.path)
        assertEquals("true", opened.data!!.getQueryParameter("auto_join"))
        // The link names the user by the user's name in the directory.
        assertEquals("user", opened.data!!.getQueryParameter("name"))
    }

    @Test
    fun withoutTheMeetingsAppItsStorePageOpens() {
        val main = openMeetingsTab()
        AppDriver.screenshot(main, "meetings-off")

        val opened = tapJoin(main)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // With no handler for the link, the tap falls back to a plain VIEW of the store listing
        // for the same package name.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=${main.getString(R.string.friend_meetings_app_package)}"), opened.data)
    }
}
