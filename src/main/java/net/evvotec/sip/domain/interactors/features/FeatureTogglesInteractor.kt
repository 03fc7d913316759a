/*
 * Keeps one subscription to the full feature stream alive between start and stop, and applies each
 * emitted feature to the app components.
 */
package net.evvotec.sip.domain.interactors.features

import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.administration.IAppComponentsRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
public class FeatureTogglesInteractor(
    private val featuresRepository: IFeaturesRepository,
    private val appComponentsRepository: IAppComponentsRepository,
) : IFeatureTogglesInteractor {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Features)

    private var subscription: Disposable? = null

    /**
     * Stopping first means repeated start calls leave only the newest subscription running. An
     * error is logged and ends the stream, with no retry.
     */
    override fun start() {
        stop()
        subscription = featuresRepository.getFeature(null)
            .subscribe(
                { appComponentsRepository.applyFeature(it) },
                { logger.logThrowable(it, null) },
            )
    }

    /**
     * Leaves the disposed handle in the field until a later start replaces it.
     */
    override fun stop() {
        RxExtensions.disposeQuietly(subscription)
    }
}
