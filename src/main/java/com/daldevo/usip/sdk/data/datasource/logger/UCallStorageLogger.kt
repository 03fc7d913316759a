/*
 * Writes a debug snapshot of two call storages, the active calls and the calls based on a parent,
 * to the SIP logger under the call feature tag. Both descriptions are built inside both execute
 * blocks.
 */
package com.daldevo.usip.sdk.data.datasource.logger

import com.daldevo.usip.sdk.data.datasource.storage.CallStorage
import com.daldevo.usip.sdk.utils.describeCalls
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.transactions.Transaction

internal class UCallStorageLogger(
    private val activeCallsStorageTransaction: Transaction<CallStorage>,
    private val basedOnParentInactiveCallsStorageTransaction: Transaction<CallStorage>,
    private val logger: SipLogger
) : CallStorageLogger {

    override fun logCallStorageState(methodName: String) {
        // The active storage's transaction is entered first, and the based-on-parent one is
        // entered inside it.
        activeCallsStorageTransaction.execute { activeCallsStorage ->
            basedOnParentInactiveCallsStorageTransaction.execute { basedOnParentInactiveCallsStorage ->
                val activeCallsMessage = describeCalls(activeCallsStorage)
                val inactiveCallsMessage = describeCalls(basedOnParentInactiveCallsStorage)
                // No newline follows either description, so a break between sections depends on
                // what describeCalls returns.
                logger.debug(
                    ULogType.SdkFeature.Call,
                    "CallStorage. Method $methodName.\n" +
                            "    All active calls in storage:\n" +
                            "    $activeCallsMessage" +
                            "    All based on parent calls in storage:\n" +
                            "    $inactiveCallsMessage"
                )
            }
        }
    }
}
