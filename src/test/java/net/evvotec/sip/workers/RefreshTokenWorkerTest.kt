package net.evvotec.sip.workers

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Looper
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ClientInstancesStandIn
import net.evvotec.sip.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Staying signed in. Sign-in registers the device as a client instance with its STS token and schedules
 * the token's refresh; half-way through the token's lifetime the system runs that work, and the refresh worker
 * gets a new token from the STS and stores it, silently. A refresh the STS refuses signs the user out.
 */
@RunWith(RobolectricTestRunner::class)
// The token code reads the time through Robolectric's clock, so that the test can let half an hour pass.
@Config(instrumentedPackages = ["net.evvotec.sip.data.model.auth", "net.evvotec.sip.data.repository.auth", "net.evvotec.sip.workers"])
class RefreshTokenWorkerTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun registersTheDeviceAndRefreshesTheTokenSilently() {
        val clientInstances = ClientInstancesStandIn(backend.standIn)
        AppDriver.signIn(backend.standIn)
        val sessions = CallScapeApp.getUserSessionManager()
        val signedIn = sessions.getToken("scope.sts")!!
        val instance = awaitNotNull { clientInstances.instances[CallScapeApp.globalStorage().deviceId] }
        assertEquals(signedIn, instance.token)
        assertEquals("Android", instance.details.getString("osFamily"))

        // Half of the token's hour passes, and the system starts the refresh work that sign-in scheduled.
        fun halfAnHourPasses() {
            val application = RuntimeEnvironment.getApplication()
            val work = awaitNotNull { WorkManager.getInstance(application).getWorkInfosForUniqueWork("workForRefreshingTokenWithType_scope.sts").get().singleOrNull()?.takeIf { !it.state.isFinished } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31))
            val job = application.getSystemService(JobScheduler::class.java).allPendingJobs
                .single { it.extras.getString("EXTRA_WORK_SPEC_ID") == work.id.toString() }
            Robolectric.buildService(SystemJobService::class.java).create().get()
                .onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        }
        halfAnHourPasses()

        val refreshed = awaitNotNull { sessions.getToken("scope.sts")?.takeIf { it != signedIn } }
        val check = URL(backend.standIn.url + "/voice/sip-devices").openConnection() as HttpURLConnection
        check.setRequestProperty("Authorization", "Bearer $refreshed")
        assertEquals(204, check.responseCode)

        // The sign-in service revokes the refresh token: the next refresh is refused, and the user is signed out.
        backend.standIn.revokeRefreshTokens()
        halfAnHourPasses()
        awaitNotNull { Unit.takeIf { sessions.getToken("scope.sts") == null && !CallScapeApp.isLoggedIn() } }
        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppDriver.idle()
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertNull(CallScapeApp.getAccount())
    }
}
