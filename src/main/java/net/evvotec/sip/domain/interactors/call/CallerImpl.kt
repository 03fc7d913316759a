/*
 * Starts an outgoing call. The mapper builds an intent from the number and display name, and the
 * intent is started as a service, with app config handed to the compat start helper.
 */
package net.evvotec.sip.domain.interactors.call

import android.content.Context

import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.utils.extensions.startServiceCompat

class CallerImpl constructor(
    private val context: Context,
    private val appConfigRepository: IAppConfigRepository,
    private val callsDataMapper: CallsDataMapper
) : ICaller {

    override fun showCallNotification(phoneNumber: String, displayName: String) {
        val intent = callsDataMapper.createOutgoingCallIntent(context, phoneNumber, displayName)
        context.startServiceCompat(intent, appConfigRepository)
    }
}
