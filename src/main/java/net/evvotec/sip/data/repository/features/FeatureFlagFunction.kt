/*
 * Implements the RxJava Function interface, taking a FeatureFlag and declaring a result of type
 * Any.
 */
package net.evvotec.sip.data.repository.features

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.feature.FeatureFlag

internal class FeatureFlagFunction : Function<FeatureFlag, Any> {
    override fun apply(featureFlag: FeatureFlag): Any {
        throw NullPointerException()
    }
}
