/*
 * Reads call info from a bundle and chooses which connection service to start. Both choices depend
 * on whether the repository reports native calls. getCallInfo picks the bundle holding the JSON
 * string, unwrapping telecom extras when needed, and passes it to CallInfo.fromJson.
 * createServiceIntent targets the Oreo service when native calls are on and the other service when
 * they are off.
 */
package net.evvotec.sip.domain.interactors.softphone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telecom.TelecomManager
import net.evvotec.sip.domain.model.call.CallInfo
import net.evvotec.sip.domain.repository.call.INativeCallsRepository
import net.evvotec.sip.service.call.CallsConnectionService
import net.evvotec.sip.service.call.CallsConnectionServiceOreo
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class NativeCallsServiceFactory(
    private val callsRepository: INativeCallsRepository
) : INativeCallsServiceFactory {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    override fun getCallInfo(bundle: Bundle?): CallInfo? {
        // The telecom framework may wrap the call info into incoming or outgoing call extras
        val b = if (callsRepository.hasNativeCalls() && bundle?.containsKey("net.evvotec.sip.extra_call_info") != true) {
            when {
                bundle?.containsKey(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS) == true ->
                    bundle.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)
                bundle?.containsKey(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS) == true ->
                    bundle.getBundle(TelecomManager.EXTRA_OUTGOING_CALL_EXTRAS)
                else -> null
            }
        } else {
            // With native calls off, or with the key already present at the top level, the bundle
            // is read as given.
            bundle
        }
        // A missing bundle or key passes null to CallInfo.fromJson.
        val callInfoString = b?.getString("net.evvotec.sip.extra_call_info")
        return CallInfo.fromJson(callInfoString, logger)
    }

    override fun createServiceIntent(context: Context?): Intent? {
        // A null context yields no intent, regardless of the native-calls setting.
        return if (context == null) {
            null
        } else if (callsRepository.hasNativeCalls()) {
            Intent(context, CallsConnectionServiceOreo::class.java)
        } else {
            Intent(context, CallsConnectionService::class.java)
        }
    }
}
