package net.evvotec.sip.ui.fragments

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.R
import net.evvotec.sip.SettingsApiStandIn
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ToolbarActions
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Job 35: a silent mode schedule set in the schedule screen is saved to the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SilentModeScheduleFragmentTest {
    companion object {
        @JvmField @ClassRule
        val backend = Backend()
    }

    @Test
    fun savesTheScheduleSetInTheScheduleScreen() {
        val settingsApi = SettingsApiStandIn(backend.standIn)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("feature_silent_mode_schedule" to true))
        val (login, _) = AppDriver.signIn(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(login, ProfileActivity::class.java)
            .putExtra(ProfileActivity.EXTRA_OPEN_FRAGMENT, ProfileActivity.OPEN_FRAGMENT_SILENT_MODE)).setup().get()
        AppDriver.settle()

        profile.findViewById<View>(R.id.scheduleSettings).performClick()
        AppDriver.settle()
        profile.findViewById<View>(R.id.silentModeSchedule_v_timeStart).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(22, 30) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.screenshot(profile, "silent-mode-schedule")
        profile.onBackPressedDispatcher.onBackPressed()
        AppDriver.settle()
        ToolbarActions.tap(profile, "Save")
        AppDriver.settle(30)

        assertEquals("22:30", settingsApi.silentMode!!.getJSONObject("schedule").getString("whenStarted"))
    }
}
