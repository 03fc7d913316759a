package net.evvotec.sip.domain.interactors.softphone

import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Once signed in, the main screen starts the softphone, which fetches the SIP provisioning from the
 * account API and registers the line (extension 1001 at the provisioned proxy) with the SIP stack.
 */
@RunWith(RobolectricTestRunner::class)
class SipLineRegistrationTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun mainScreenRegistersTheSipLine() {
        val state = AppDriver.awaitLineRegistered(AppDriver.openMainScreen(backend.standIn))
        assertTrue(state.wasSipConnected)
    }
}
