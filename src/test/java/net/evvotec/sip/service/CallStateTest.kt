package net.evvotec.sip.service

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The call screen's names across SIP state updates (the caller's name stays shown once looked up). */
class CallStateTest {
    private fun state(address: String, contactName: String? = null) = CallState(
        1, true, "sip-1", "guid-1", address, address, 0, false, AnswerState.NOT_ANSWERING, false, 0L, 0L,
        null, null, contactName, null, false, null, null, null, null, null,
    )

    @Test
    fun aLookedUpNameStaysWhileTheAddressStaysAndGoesWithIt() {
        val named = state("2001", contactName = "Ann Smith")

        assertEquals("Ann Smith", named.mergeWith(state("2001")).contactName)
        assertNull(named.mergeWith(state("2002")).contactName)
    }
}
