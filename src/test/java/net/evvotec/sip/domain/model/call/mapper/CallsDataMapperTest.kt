/*
 * Checks that CallsDataMapper keeps a call's details intact. The details are packed into an
 * intent, wrapped as incoming or outgoing Telecom extras and read back unchanged. An outgoing
 * intent carries the dialled number, and an intent or bundle without a call yields null or -1. The
 * mapper is built on the app context, with a global storage that throws on any use and a
 * native-calls repository that answers true.
 */
package net.evvotec.sip.domain.model.call.mapper

import android.app.Application
import android.content.Intent
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.model.call.CallCreationInfo
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.repository.call.INativeCallsRepository
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.log.logger.LogcatPlatformLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A call's details ride in intent extras from the SIP service through Telecom to the connection
 * service and the call screens; the mapper writes and reads them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallsDataMapperTest {
    private val mapper = CallsDataMapper(
        ApplicationProvider.getApplicationContext(), unused(IGlobalStorage::class.java),
        object : INativeCallsRepository { // native calls on
            override fun hasNativeCalls() = true
            // Clearing does nothing, so no effect on native calls is recorded here.
            override fun clearNativeCalls() = Unit
        }
    )

    @Before
    fun startLogging() = LoggerFactory.initialize(ApplicationProvider.getApplicationContext(), LogcatPlatformLogger) // as the app does

    @Test
    fun incomingCallSurvivesTheTripThroughTelecom() {
        val call = CallInfo(0, 7, true, "sip-7", null, "+15550001234", null, "Ann", null, "me", isCallerVerified = true)
        // toBundle writes both the call and its creation info, so this one intent holds everything
        // the later reads recover.
        val intent = Intent().putExtras(mapper.toBundle(call, CallCreationInfo(true, 10L, 20L, 30L)))

        // The true flag picks the incoming wrapping, which the next line checks; the non-null
        // assertion fails the test if no call was found.
        val telecomExtras = mapper.createTelecomExtras(true, intent, null)!!
        assertTrue(telecomExtras.containsKey(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS))

        val back = mapper.getCallInfo(telecomExtras)!!
        assertEquals(7, back.id)
        assertEquals("sip-7", back.sipCallId)
        assertEquals("+15550001234", back.address)
        assertTrue(back.isIncoming && back.isCallerVerified)
        assertEquals(CallCreationInfo(true, 10L, 20L, 30L), mapper.getCallCreationInfo(telecomExtras))
        // The address is read from the original intent as a tel URI with the plus percent-encoded,
        // so +15550001234 comes back as tel:%2B15550001234.
        assertEquals("tel:%2B15550001234", mapper.getCallAddress(intent).toString())
    }

    @Test
    fun outgoingCallIsAddressedToTheDialledNumber() {
        val intent = mapper.createOutgoingCallIntent(ApplicationProvider.getApplicationContext(), "1555", "Bob")
        assertEquals(CallsDataMapper.ACTION_OUTGOING_CALL, intent.action)
        assertEquals("1555", mapper.getCallAddress(intent).schemeSpecificPart)
        // With false, the number lands as EXTRA_PHONE under EXTRA_OUTGOING_CALL_EXTRAS.
        val extras = mapper.createTelecomExtras(false, intent, null)!!
        assertEquals("1555", extras.getBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS)!!.getString(CallsDataMapper.EXTRA_PHONE))
    }

    @Test
    fun anIntentWithoutACallCarriesNothing() {
        // An unrelated extra is not enough: without call details the Telecom extras are null.
        assertNull(mapper.createTelecomExtras(true, Intent().putExtra("other", 1), null))
        assertNull(mapper.getCallInfo(null))
        assertEquals(-1, mapper.getCallId(Intent()))
    }

    /**
     * Any method called on the proxy throws with that method's name, so a test fails if the mapper
     * touches global storage; Proxy only builds interface types.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })
}
