package net.evvotec.sip.ui

import java.util.ArrayList
import net.evvotec.sip.service.CallState

/**
 * The connected and the active calls of one state update; failedCallCode may be null.
 */
internal data class CallsDescription(
    val connectedCalls: ArrayList<CallState>,
    val failedCallCode: Int?,
    val activeCalls: ArrayList<CallState>
)
