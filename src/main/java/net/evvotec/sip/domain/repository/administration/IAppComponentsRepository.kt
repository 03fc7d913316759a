/*
 * Applies one Feature per call, synchronously and with no result.
 */
package net.evvotec.sip.domain.repository.administration

import net.evvotec.sip.domain.model.feature.Feature

interface IAppComponentsRepository {
    fun applyFeature(feature: Feature)
}
