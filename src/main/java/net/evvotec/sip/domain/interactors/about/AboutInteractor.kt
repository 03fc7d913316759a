/*
 * Gives the co-branding logo stream behind a feature flag. The flag's single value decides whether
 * subscribers follow the repository's about stream or get one empty Optional.
 */
package net.evvotec.sip.domain.interactors.about

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable
import net.evvotec.sip.domain.repository.about.IAboutRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import java.util.Optional

class AboutInteractor(
    val aboutRepository: IAboutRepository,
    val featuresRepository: IFeaturesRepository
) : IAboutInteractor {

    /**
     * The flag is read once per subscription, so later flag changes are not seen by that
     * subscription.
     */
    override fun getCoBrandingLogoUrl() =
        SingleFlatMapObservable(
            featuresRepository
                .observeFeature("features.settings.customLogoForAndroid")
        ) { isFeatureEnabled ->
            if (isFeatureEnabled) {
                aboutRepository.observeAbout()
            } else {
                Observable.just(Optional.empty())
            }
        }
}
