package net.evvotec.sip.ui

import java.util.ArrayList

/**
 * Element types of both lists are unchecked, and failedCallCode may be null.
 */
internal data class CallsDescription(
    val activeStates: ArrayList<*>,
    val failedCallCode: Int?,
    val actualStates: ArrayList<*>
)
