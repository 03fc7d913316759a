package net.evvotec.sip.domain.repository.features

import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.rxjava3.core.Single

/**
 * Repository for feature toggles management
 */
interface IFeaturesRepository {
    /**
     * Subscription to the source is moved onto the scheduler given to subscribeOn.
     */
    fun getFeature(featureCode: String): ObservableSubscribeOn<Boolean>
    /**
     * Yields a single element of the source as a Single, then ends.
     */
    fun observeFeature(featureCode: String): Single<Boolean>
    fun isFeatureEnabled(featureName: String): Single<Boolean>
    fun loadFeatures(): Single<List<String>>
}
