/*
 * Drives the SIP SDK end to end through events. A proxy listener turns every callback into a
 * string such as onCallEnded(3) and queues it, and await takes events off the queue until one has
 * the expected prefix. registerLine builds the SDK and waits for a 200 registration before each
 * test, and destroy tears the SDK down afterwards. Tests that end a call wait until the SDK has
 * forgotten it before destroy runs.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.data.datasource.storage.CaCertsStorage
import com.daldevo.usip.sdk.di.DaggerUSipComponent
import com.daldevo.usip.sdk.domain.events.SipEventListener
import com.daldevo.usip.sdk.domain.model.UAccountData
import com.daldevo.usip.sdk.domain.module.Nat64Module
import com.daldevo.usip.sdk.domain.transport.UTransportType
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.InternetConnectionListener
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler
import com.daldevo.usip.sdk.utils.network.SupportedIPVersion
import net.evvotec.sip.sip.usip.USipAppLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.pjsip.pjsua2.Endpoint
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The SIP SDK as the app builds it (DaggerUSipComponent), over the pjsua2 stand-in: the line registers,
 * and calls go out and come in. The NAT64 module is the app's, over the native stand-in (stubs/usip-native,
 * found on java.library.path).
 */
class USipSdkTest {
    /**
     * Events not yet consumed; await removes every event it passes over, whether it matches or
     * not.
     */
    private val events = LinkedBlockingQueue<String>()
    /**
     * Every event ever received, so a test can check an event that await has already discarded.
     */
    private val seen = CopyOnWriteArrayList<String>()
    private lateinit var sdk: SipSdk

    /** The SDK holds its listener weakly (DefaultSipEventListenerSafeHolder): the test keeps it. */
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SipEventListener::class.java)) { _, m, args ->
        val event = m.name + (args?.joinToString(",", "(", ")") ?: "()")
        // Returning null suits callbacks without a result; the event is the method name with its
        // arguments joined by commas inside brackets.
        seen.add(event); events.add(event); null
    } as SipEventListener

    @Before
    fun registerLine() {
        // Always connected and never notifies listeners, so the SDK sees a steady network.
        val network = object : NetworkConnectionHandler {
            override fun isConnected() = true
            override fun start() {}
            override fun stop() {}
            override fun addListener(listener: InternetConnectionListener) {}
            override fun removeListener(listener: InternetConnectionListener) {}
        }
        // Discards all SDK log output.
        val quiet = object : USipAppLogger {
            override fun info(type: ULogType?, message: String) {}
            override fun error(type: ULogType, message: String?, throwable: Throwable?) {}
            override fun debug(type: ULogType, message: String) {}
            override fun warning(type: ULogType?, message: String) {}
            override fun verbose(type: ULogType, message: String) {}
        }
        sdk = DaggerUSipComponent.builder().useDefaults()
            .setNetworkConnectionHandler(network).setTimeout(30000).setCallActionsTimeout(10000)
            .setCaCertsStorage(object : CaCertsStorage { override val caCerts: String get() = "" })
            .setNat64Module(Nat64Module { false }).setAppLogger(quiet)
            .build().sipSdk
        // Set before initialize and registration, so the first registration event already reaches
        // the queue.
        sdk.setEventListener(listener)
        sdk.initialize(UTransportType.UDP, SupportedIPVersion.V4, 5060, "test-agent")
        sdk.setAccount(UAccountData("100", "Desk", "secret", "example.org", "5060"))
        sdk.registerAccount(60)
        // The registration callback's arguments must include 200 as a separate value, which the
        // comma-bounded match requires.
        assertTrue(await("onRegisterSuccess").contains(",200,"))
    }

    @After
    fun destroy() = sdk.destroy()

    @Test
    fun outgoingCallIsAnswered() {
        val call = sdk.makeCall("sip:200@example.org")
        // The returned id is what the later event strings must contain.
        assertTrue(call >= 0)
        assertEquals("onCallConfirmed($call)", await("onCallConfirmed"))
        sdk.hangUpCall(call)
        assertEquals("onCallEnded($call)", await("onCallEnded"))
        awaitRemoved(call)
    }

    @Test
    fun unansweredOutgoingCallIsCancelled() {
        val call = sdk.makeCall("sip:201@example.org")
        sdk.hangUpCall(call)
        assertEquals("onCallEnded($call)", await("onCallEnded"))
        // Checked on seen because await has removed the events it skipped.
        assertTrue(seen.none { it.startsWith("onCallConfirmed") })
        awaitRemoved(call)
    }

    @Test
    fun incomingCallRingsAndIsAccepted() {
        // The endpoint raises an incoming call itself and returns the call's id.
        val call = Endpoint.instance().receiveIncomingCall("sip:300@example.org")
        // The prefix carries the id and a comma, so only this call's event matches; its remaining
        // arguments must include the caller's URI.
        assertTrue(await("onIncomingCall($call,").contains("sip:300@example.org"))
        sdk.acceptCall(call)
        assertEquals("onCallConfirmed($call)", await("onCallConfirmed"))
    }

    /** The SDK drops an ended call on its own thread; destroy() would hang up a call still stored. */
    private fun awaitRemoved(call: Int) {
        val deadline = System.currentTimeMillis() + 5000
        // The query succeeds while the SDK still stores the call and throws once the call is gone;
        // it is polled every 10 ms for up to 5 s.
        while (runCatching { sdk.hasOutgoingSipMessageHeaders(call) }.isSuccess) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("call $call still stored")
            Thread.sleep(10)
        }
    }

    private fun await(prefix: String): String {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            // Each poll waits only for the time left in one 5 s budget; clamping to 1 ms keeps the
            // wait positive once the deadline has passed, so the next empty poll ends in the
            // assertion error.
            val event = events.poll((deadline - System.currentTimeMillis()).coerceAtLeast(1), TimeUnit.MILLISECONDS)
                ?: throw AssertionError("no $prefix; saw ${events.toList()}")
            if (event.startsWith(prefix)) return event
        }
    }
}
