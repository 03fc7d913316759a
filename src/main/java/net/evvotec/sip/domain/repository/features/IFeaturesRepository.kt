/*
 * Looks up feature toggles by code or name and loads a list of feature strings.
 */
package net.evvotec.sip.domain.repository.features

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.feature.Feature

/**
 * Repository for feature toggles management
 */
interface IFeaturesRepository {
    /**
     * Accepts a null code and emits Feature objects over an Observable.
     */
    fun getFeature(featureCode: String?): Observable<Feature>
    fun observeFeature(featureCode: String): Single<Boolean>
    fun isFeatureEnabled(featureName: String): Single<Boolean>
    fun loadFeatures(): Single<List<String>>
}
