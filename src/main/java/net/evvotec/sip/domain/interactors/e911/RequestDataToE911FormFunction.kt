/*
 * Resolves the hash used in the portal URL. A non-empty value passes straight through. An empty
 * one triggers a client instance update with the device's country, model and OS, and the stored
 * hash is then read again.
 */
package net.evvotec.sip.domain.interactors.e911

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import net.evvotec.sipdata.utils.TextUtil

internal class RequestDataToE911FormFunction(
    private val interactor: E911PortalInteractor
) : Function<String, Single<String>> {

    override fun apply(platformInstanceId: String): Single<String> =
        if (TextUtil.isEmpty(platformInstanceId)) {
            // The hash is read again only after the update completes, through andThen. If the
            // update fails, the Single fails and no URI is built.
            interactor.run {
                clientInstanceRepository.updateSettingsClientInstance(
                    DeviceInfo.Update(
                        systemSettingsRepository.countryCode,
                        systemSettingsRepository.deviceModel,
                        systemSettingsRepository.osVersion,
                        "Android",
                        "2.54.0.175076053"
                    )
                ).andThen(Single.fromCallable { clientInstanceStorage.getClientInstanceHash() })
            }
        } else {
            Single.just(platformInstanceId)
        }
}
