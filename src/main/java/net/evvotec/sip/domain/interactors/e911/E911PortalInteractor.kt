/*
 * Drives the emergency (E911) address portal flow: it reports whether the portal feature is
 * available, builds the portal URL and reads the URIs the portal returns. getE911PortalUrl reads
 * the stored client instance hash and registers the device first if that hash is empty. Only then
 * does it build the form URI. handleE911FormResult enables emergency settings when the returned
 * URI reports success. The hash lookups and URL building are subscribed on the IO scheduler.
 */
package net.evvotec.sip.domain.interactors.e911

import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage
import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.data.repository.settings.IEmergencySettingsRepository
import net.evvotec.sip.domain.model.e911.EmergencyPortalFeatureState
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class E911PortalInteractor(
    val configurationRepository: IConfigurationRepository,
    val clientInstanceStorage: IClientInstanceStorage,
    val clientInstanceRepository: IClientInstanceRepository,
    val refreshTokenRepository: IRefreshTokenRepository,
    val emergencySettingsRepository: IEmergencySettingsRepository,
    val systemSettingsRepository: ISystemSettingsRepository,
    val featuresRepository: IFeaturesRepository
) : IE911PortalInteractor {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    /**
     * The hash is read only when the Single is subscribed, on the IO scheduler rather than the
     * caller's thread.
     */
    override fun getClientInstanceHash(): Single<String> {
        return Single.fromCallable {
            clientInstanceStorage.getClientInstanceHash()
        }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun observeEmergencyPortalFeatureState(): Observable<EmergencyPortalFeatureState> {
        // zip pairs the nth emission of each source, so a new state appears only after all five
        // sources have emitted again. The argument order must match
        // EmergencyPortalFeatureStateFunction's parameters: country, in-app, calling, external,
        // browser.
        return Observable.zip(
            configurationRepository.getUserAccountConfiguration()
                .map(SuitableCountryFunction)
                .toObservable(),
            featuresRepository.getFeature("features.settings.emergencyAddressModal"),
            featuresRepository.getFeature("features.voice.emergencyCalling"),
            featuresRepository.getFeature("features.voice.callsToExternalNumbers"),
            featuresRepository.getFeature("features.settings.emergencyAddressExternalLink"),
            EmergencyPortalFeatureStateFunction
        )
    }

    override fun handleE911FormResult(uri: Uri?): Boolean {
        // A null URI, a missing result or any other value counts as failure. For example,
        // ?result=success gives true and ?result=error gives false.
        val isSuccess = uri?.getQueryParameter("result") == "success"

        if (isSuccess) {
            emergencySettingsRepository.enableEmergencySettings()
        } else if (uri != null && uri.queryParameterNames?.contains("reason") == true) {
            val reason = uri.getQueryParameter("reason")
            logger.logSerializable("Failed attempt to save e911 form data. Reason: $reason", null)
        }

        return isSuccess
    }

    override fun hasResultParameter(uri: Uri?): Boolean {
        return uri?.queryParameterNames?.contains("result") == true
    }

    override fun getE911PortalUrl(): Single<Uri> {
        return Single.fromCallable {
            clientInstanceStorage.getClientInstanceHash()
        }
            .flatMap(RequestDataToE911FormFunction(this))
            .map(E911FormUriFunction(this))
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun isPdfUri(uri: Uri?): Boolean {
        // A case-insensitive suffix check on the whole URI string, so a query string after .pdf
        // makes it false.
        return uri?.toString()?.endsWith(".pdf", ignoreCase = true) == true
    }

    companion object
}
