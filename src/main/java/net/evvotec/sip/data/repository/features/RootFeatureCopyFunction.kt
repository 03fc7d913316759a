package net.evvotec.sip.data.repository.features

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.model.feature.FeatureFlag

/**
 * The argument is never read. A stream mapping through this errors on its first item.
 */
internal class RootFeatureCopyFunction : Function<Feature, Any> {
    // Always throws after building the observable from a null source.
    override fun apply(rootFeatureCopy: Feature): Any {
        Observable.empty<FeatureFlag>()
        throw NullPointerException()
    }
}
