package net.evvotec.sip.ui.fragments

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.R
import net.evvotec.sip.SettingsApiStandIn
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ToolbarActions
import net.evvotec.sip.ui.dialogs.MultiChoiceDialog
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A silent mode schedule set in the schedule screen is saved to the backend. */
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
        // Unticking every day and going back keeps the schedule, with all seven days again, instead of wiping it.
        profile.findViewById<View>(R.id.silentModeSchedule_v_repeat).performClick()
        AppDriver.settle()
        val repeat = AppDriver.fragments(profile).filterIsInstance<MultiChoiceDialog>().single().requireDialog() as AlertDialog
        val days = repeat.listView
        for (day in 0 until days.adapter.count) {
            // Getting the row ticks it as the schedule has it; a tap then unticks a ticked day.
            days.adapter.getView(day, null, days)
            if (days.isItemChecked(day)) days.performItemClick(null, day, day.toLong())
        }
        repeat.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        // Back as the device key gives it, through the screen's own back handling.
        profile.onBackPressed()
        AppDriver.settle()
        ToolbarActions.tap(profile, "Save")
        AppDriver.settle(30)

        assertEquals("22:30", settingsApi.silentMode!!.getJSONObject("schedule").getString("whenStarted"))
        assertEquals(7, settingsApi.silentMode!!.getJSONObject("schedule").getJSONArray("onWeekDays").length())
    }
}
