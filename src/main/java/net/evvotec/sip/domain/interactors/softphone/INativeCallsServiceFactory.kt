/*
 * Contract for reading call info from telecom extras and building the intent for the call
 * connection service.
 */
package net.evvotec.sip.domain.interactors.softphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.evvotec.sip.domain.model.call.CallInfo

interface INativeCallsServiceFactory {
    fun getCallInfo(bundle: Bundle?): CallInfo?
    fun createServiceIntent(context: Context?): Intent?
}
