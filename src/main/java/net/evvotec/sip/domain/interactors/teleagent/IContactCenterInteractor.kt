/*
 * Contract for the contact-center queries that ContactCenterInteractor implements.
 */
package net.evvotec.sip.domain.interactors.teleagent

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface IContactCenterInteractor {
    fun getContactCenter(): Single<*>
    fun isTeleAgentEnabled(): SingleMap<Boolean, Boolean>
}
