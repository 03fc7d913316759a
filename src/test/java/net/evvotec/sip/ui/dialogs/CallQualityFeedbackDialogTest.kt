package net.evvotec.sip.ui.dialogs

import android.os.Looper
import android.view.View
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.R
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sip.workers.SendCallRatingWorker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Call-quality feedback on: asked for after every call, the main screen shows the feedback sheet instead
 * of the rating dialog; closed, it goes, and four stars rated there are queued for the call-rating service.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallQualityFeedbackDialogTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun feedbackRatedAfterACallIsQueued() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("feature_call_report_issue" to true))
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val profile = ProfileItems.openCallSettings()
        profile.findViewById<View>(R.id.call_quality_feedback).performClick()
        AppDriver.settle(30)
        ProfileItems.tap(profile, "all_quality_feedback_settings_option_after_every_call")
        profile.finish()

        val calls = CallDriver(main)
        fun callAndHangUp(number: String) {
            // Answered first: a call hung up while it rings gives no feedback.
            val call = calls.activeCall(number).second
            awaitNotNull { call.findViewById<View>(R.id.call_drop_btn).takeIf { it.isEnabled } }.performClick()
            calls.deliverNext("net.evvotec.sip.call.action.decline_locally")
            awaitNotNull { call.isFinishing.takeIf { it } }
        }
        fun sheet() = main.supportFragmentManager.findFragmentByTag("CallQualityFeedbackDialog") as CallQualityFeedbackDialog?
        fun tap(tag: String) = ProfileItems.tap(awaitNotNull { sheet() }.also { AppDriver.settle(10) }.requireDialog().window!!.decorView, tag)
        // The first call only starts the feedback clock; the sheet shows after the second.
        callAndHangUp("1002")
        assertNull(sheet())
        callAndHangUp("1003")
        tap("call_quality_feedback_close_button")
        assertNull(sheet())
        assertNull(main.supportFragmentManager.findFragmentByTag("RatingDialog"))

        callAndHangUp("1004")
        AppDriver.screenshot(awaitNotNull { sheet() }.also { AppDriver.settle(10) }.requireDialog().window!!.decorView, "call-quality-feedback")
        tap("call_quality_feedback_star_4")
        tap("call_quality_feedback_rate_button")
        assertTrue(AppDriver.shows(main, main.getString(R.string.feedback_sent)))
        // The snackbar, shown long, goes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(main.getString(R.string.feedback_sent) in AppDriver.texts(main.window.decorView))
        assertNull(sheet())
        awaitNotNull { WorkManager.getInstance(main).getWorkInfosByTag(SendCallRatingWorker::class.java.name).get().singleOrNull() }
    }
}
