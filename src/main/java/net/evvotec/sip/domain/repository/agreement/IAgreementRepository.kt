/*
 * Checks, accepts and resets the agreement state through synchronous calls, without Rx types.
 */
package net.evvotec.sip.domain.repository.agreement

interface IAgreementRepository {
    fun isAgreementAccepted(): Boolean
    fun acceptAgreement()
    fun resetAgreement()
}
