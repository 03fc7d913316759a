/*
 * Stores whether the user accepted the agreement by passing each read, accept and reset straight
 * to the preferences held by AgreementStorage, with no caching or state of its own.
 */
package net.evvotec.sip.data.repository.agreement

import net.evvotec.sip.data.datasource.storages.AgreementStorage
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository

internal class AgreementRepository(
    private val agreementStorage: AgreementStorage,
) : IAgreementRepository {
    override fun isAgreementAccepted(): Boolean {
        return agreementStorage.preferences.isAgreementAccepted()
    }

    override fun acceptAgreement() {
        agreementStorage.preferences.setAgreementAccepted()
    }

    override fun resetAgreement() {
        agreementStorage.preferences.clearAgreementAccepted()
    }
}
