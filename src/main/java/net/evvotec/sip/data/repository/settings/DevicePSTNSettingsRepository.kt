/*
 * Passes a PSTN settings request straight to CallThroughApi and subscribes it on the io scheduler,
 * returning whatever reactive type that API declares.
 */
package net.evvotec.sip.data.repository.settings

import net.evvotec.sip.data.datasource.rest.apis.api.CallThroughApi
import net.evvotec.sip.data.model.callthrough.DevicePSTNSettingsRequest
import net.evvotec.sip.domain.repository.settings.IDevicePSTNSettingsRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers

class DevicePSTNSettingsRepository(
    private val callThroughApi: CallThroughApi
) : IDevicePSTNSettingsRepository {

    override fun updateDevicePSTNSettings(request: DevicePSTNSettingsRequest) =
        callThroughApi.updateDevicePSTNSettings(request).subscribeOn(Rx3Schedulers.ioScheduler)
}
