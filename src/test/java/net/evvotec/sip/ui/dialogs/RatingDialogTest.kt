package net.evvotec.sip.ui.dialogs

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.view.MotionEvent
import android.view.View
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.PostedJsonStandIn
import net.evvotec.sip.R
import net.evvotec.sip.di.application.DaggerAppComponent
import net.evvotec.sip.workers.SendCallRatingWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Call
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * After a call the main screen asks the user to rate it; the stars chosen there are sent to the backend
 * with the call's ids, by the worker that sends call ratings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatingDialogTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun ratingChosenAfterACallIsSent() {
        val ratings = PostedJsonStandIn(backend.standIn, "/voice/v2/accounts/_me/users/_me/call-rating")
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        val calls = CallDriver(main)
        var callsMade = 0
        val softphone = (CallScapeApp.getUserSessionManager().userComponent as DaggerAppComponent.UserComponentImpl)
            .softphoneInteractor.get()
        fun callAndHangUp(number: String): String {
            calls.dial(number)
            val call = calls.openCallScreen()
            // The SIP stack numbers the run's calls from 0.
            val sipCallId = Call.lookup(callsMade++).info.callIdString
            // A call asks for a rating once the SIP stack has reported its media statistics.
            awaitNotNull { softphone.getActiveCalls().firstOrNull { it.isRatingRequired } }
            awaitNotNull { call.findViewById<View>(R.id.call_drop_btn).takeIf { it.isEnabled } }.performClick()
            calls.deliverNext("net.evvotec.sip.call.action.decline_locally")
            awaitNotNull { call.isFinishing.takeIf { it } }
            return sipCallId
        }
        // The app asks for a rating from the second call on.
        callAndHangUp("1002")
        assertNull(main.supportFragmentManager.findFragmentByTag("RatingDialog"))
        val sipCallId = callAndHangUp("1003")

        val dialog = awaitNotNull { main.supportFragmentManager.findFragmentByTag("RatingDialog") as RatingDialog? }
        AppDriver.idle()
        AppDriver.screenshot(dialog.requireDialog().window!!.decorView, "rating")
        val fourthStar = dialog.binding.ratingBar.getChildAt(3)
        dialog.binding.ratingBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (fourthStar.left + fourthStar.right) / 2f, 1f, 0))
        dialog.binding.subtitleText.performClick()
        assertTrue(AppDriver.shows(main, main.getString(R.string.call_rating_sent)))

        // After the worker's delay, with the phone online, the system starts it.
        val work = awaitNotNull { WorkManager.getInstance(main).getWorkInfosByTag(SendCallRatingWorker::class.java.name).get().singleOrNull() }
        val job = main.getSystemService(JobScheduler::class.java).allPendingJobs
            .single { it.extras.getString("EXTRA_WORK_SPEC_ID") == work.id.toString() }
        Robolectric.buildService(SystemJobService::class.java).create().get()
            .onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        val rating = awaitNotNull { ratings.received.firstOrNull() }
        assertEquals(4, rating.getInt("rating"))
        assertEquals(sipCallId, rating.getString("sipCallId"))
        assertTrue(rating.getString("callId").isNotEmpty())
    }
}
