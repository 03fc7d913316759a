/*
 * Answers contact-center queries: getContactCenter passes the repository's availability check
 * through, and isTeleAgentEnabled combines a feature flag with the repository's state.
 */
package net.evvotec.sip.domain.interactors.teleagent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleMap

import net.evvotec.sip.data.repository.teleagent.IContactCenterRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository

class ContactCenterInteractor(
    private val contactCenterRepository: IContactCenterRepository,
    private val featuresRepository: IFeaturesRepository
) : IContactCenterInteractor {
    override fun getContactCenter(): Single<*> =
        contactCenterRepository.checkContactCenterAvailability()

    /**
     * Emits true only if the flag is true and hasContactCenter() is true; a false flag skips that
     * call because && short-circuits.
     */
    override fun isTeleAgentEnabled(): SingleMap<Boolean, Boolean> =
        SingleMap(featuresRepository.observeFeature("features.voice.ccTeleagentForAndroid")) { isFeatureEnable: Boolean ->
            isFeatureEnable && contactCenterRepository.hasContactCenter()
        }
}
