/*
 * Exposes two administration checks: a stream of the remote-config silent mode schedule flag and a
 * one-shot query of whether an app upgrade is required. Remote config values are fetched on
 * construction. The upgrade check chains the upgrade channel call into the upgrade status call,
 * both on the IO scheduler.
 */
package net.evvotec.sip.data.repository.administration

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Locale
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.rest.apis.api.AppAdministrationApi
import net.evvotec.sip.data.model.administration.UpgradeChannel
import net.evvotec.sip.domain.repository.administration.IAppAdministrationRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class AppAdministrationRepository(
    private val appAdministrationApi: AppAdministrationApi,
    private val remoteConfig: IRemoteConfig
) : IAppAdministrationRepository {

    private val logger by lazyLogger(AppSoftwareLevel.App, AppFeature.Common)

    init {
        // The fetch runs once per instance, before any observe or request call.
        remoteConfig.fetchRemoteConfigValues()
    }

    override fun observeAppAdministration(): Flowable<Boolean> {
        // The initial true only triggers a first read. Each config change then re-reads the
        // current flag, so the values the sources emit are ignored.
        return Flowable.just(true)
            .mergeWith(remoteConfig.configChangeFlowable)
            .map { remoteConfig.isSilentModeScheduleEnabled }
    }

    override fun requestAdministration(version: String): Single<Boolean> {
        return appAdministrationApi.getUpgradeChannel()
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .flatMap {
                // The channel name is lowercased with the default locale before it is sent with
                // the version.
                appAdministrationApi.getUpgradeStatus(it.channel.lowercase(Locale.getDefault()), version)
                    .subscribeOn(Rx3Schedulers.ioScheduler)
            }
            .map { it.isRequired }
            .onErrorReturn {
                logger.logThrowableWithObject(
                    throwable = it,
                    any = "[cannot check whether upgrade is required]"
                )
                // Any failure in either call is logged and reported as no upgrade required.
                false
            }
    }

    private class IsBetaOrAlphaChannel : Function<UpgradeChannel, Boolean> {
        override fun apply(upgradeChannel: UpgradeChannel): Boolean {
            val upgradeChannelName = upgradeChannel.channel.lowercase(Locale.getDefault())
            // The match ignores case, so channel "Beta" gives true and "stable" gives false.
            return upgradeChannelName == "beta" || upgradeChannelName == "alpha"
        }
    }
}
