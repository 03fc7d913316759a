package net.evvotec.sip.domain.repository.features

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn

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
    fun observeFeature(featureCode: String): ObservableElementAtSingle<Boolean>
    fun loadFeatures(): Single<*>
}
