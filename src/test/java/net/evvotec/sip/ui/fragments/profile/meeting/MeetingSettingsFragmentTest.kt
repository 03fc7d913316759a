package net.evvotec.sip.ui.fragments.profile.meeting

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.ListPreference
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.CompletableFuture
import net.evvotec.anymeeting.common.ui.settings.SettingBandwidthContentFragment
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.ui.service.conference.ConferenceConnectionService
import net.evvotec.logger.LoggerFactory
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.AppDriver.fragments
import net.evvotec.sip.AppDriver.settle
import net.evvotec.sip.Backend
import net.evvotec.sip.FeaturesStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 46: the video quality chosen in the profile's meeting settings is what the meeting's diagnostics log,
 * scheduled for upload when the meeting service stops, reports.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeetingSettingsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun theChosenVideoQualityGoesIntoTheMeetingLog() {
        FeaturesStandIn(backend.standIn, "meetings.settingsEmbedded" to true)
        // The remote switch for meeting log uploads, and the meeting log file that a phone's logger writes.
        RemoteConfig.overrides["uploadFireStoreLogs"] = true
        LoggerFactory.printToFile = true
        LoggerFactory.startWritingLogsToFile(ApplicationProvider.getApplicationContext())
        val main = AppDriver.openMainScreen(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        settle(30)

        ProfileItems.tap(profile, "meeting_settings_button")
        fragments(profile).filterIsInstance<MeetingSettingsFragment>().single().requireView()
            .findViewById<View>(R.id.bandwidth_settings_text).performClick()
        settle(30)
        fragments(profile).filterIsInstance<SettingBandwidthContentFragment>().single()
            .findPreference<ListPreference>(profile.getString(R.string.settings_key_bandwidth_video_wifi))!!.performClick()
        settle(10)
        (fragments(profile).filterIsInstance<DialogFragment>().single().requireDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        settle(10)

        Robolectric.buildService(ConferenceConnectionService::class.java).create().destroy()
        val upload = awaitNotNull { WorkManager.getInstance(main).getWorkInfosForUniqueWork("upload_logs_file").get().singleOrNull() }
        val header = CompletableFuture.supplyAsync {
            WorkManagerImpl.getInstance(main).workDatabase.workSpecDao().getWorkSpec(upload.id.toString())!!.input
        }.get()
        assertEquals("low", header.getString("video_quality_wifi"))
    }
}
