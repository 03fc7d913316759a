/*
 * Follows a v2 dial link through the app. Handed to the signed-in main screen, the link starts the
 * connection service with an outgoing call, which the shadow Telecom manager allows, and the call
 * screen opens. Dropping the call sends a local decline to that same service, and the call screen
 * then opens the success link. When signed out, the main screen passes the link on to login, which
 * opens the error link.
 */
package net.evvotec.sip.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.telecom.TelecomManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.awaitNotNull
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.R
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.service.call.CallsConnectionServiceOreo
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A partner app's v2 dial link places the call for the signed-in user and, once the call ends, opens the
 * partner's success link; signed out, the link is answered with the partner's error link.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinkTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        /**
         * Builds the link for userId, with number 1002 and the partner's success, back and error
         * links as query parameters.
         */
        fun dialLink(userId: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse("ringscape://v2/dial?number=1002&userId=$userId" +
            "&successLink=partner://done&backLink=partner://back&errorLink=partner://error"))
    }

    @Test
    fun dialLinkCallsAndReturnsToThePartnerWhenTheCallEnds() {
        val main = AppDriver.openMainScreen(backend.standIn)
        AppDriver.awaitLineRegistered(main)
        // A self-managed connection service needs MANAGE_OWN_CALLS, so the permission is granted
        // before the link arrives.
        shadowOf(main.application).grantPermissions(Manifest.permission.MANAGE_OWN_CALLS)
        // Android hands the link to the main screen on top.
        ReflectionHelpers.callInstanceMethod<Any>(main, "onNewIntent", ClassParameter.from(Intent::class.java, dialLink("user@${ChatServer.DOMAIN}")))

        val callIntent = awaitNotNull {
            shadowOf(main.application).nextStartedService?.takeIf { it.action == CallsDataMapper.ACTION_OUTGOING_CALL }
        }
        // One service instance takes both commands: the call with start id 1 and later the decline
        // with start id 2. This way the decline reaches the connection that this instance made.
        val callService = Robolectric.buildService(CallsConnectionServiceOreo::class.java, callIntent).create().startCommand(0, 1)
        val telecom = shadowOf(main.getSystemService(TelecomManager::class.java))
        // Lets Telecom go ahead with the latest outgoing call, whose address must be the link's
        // number as tel:1002.
        telecom.allowOutgoingCall(awaitNotNull { telecom.allOutgoingCalls.lastOrNull() }.also { assertEquals("tel:1002", it.address.toString()) })
        val callScreen = awaitNotNull {
            shadowOf(main.application).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name }
        }
        val call = Robolectric.buildActivity(CallActivity::class.java, callScreen).setup().get()

        call.findViewById<View>(R.id.call_drop_btn).performClick()
        // Dropping the call starts the service with the local decline action; that intent is
        // handed to the existing service instance.
        callService.withIntent(awaitNotNull { shadowOf(main.application).nextStartedService?.takeIf { it.action == "net.evvotec.sip.call.action.decline_locally" } })
            .startCommand(0, 2)
        val back = awaitNotNull { shadowOf(call).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("partner://done", back.dataString)
    }

    @Test
    fun dialLinkWhileSignedOutAnswersUnauthorized() {
        // The main screen is only created, not resumed; with nobody signed in it starts the login
        // screen, which receives the link.
        val main = Robolectric.buildActivity(MainActivity::class.java, dialLink("user@example.com").setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)).create().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        val error = Uri.parse(shadowOf(login).nextStartedActivity.dataString)
        // Only scheme and host are compared, because the error link comes back with a query, whose
        // error parameter must read unauthorized.
        assertEquals("partner://error", "${error.scheme}://${error.host}")
        assertEquals("unauthorized", error.getQueryParameter("error"))
    }
}
