/*
 * Requests and saves one company SMS group and emits it once. Unlike the channel use case, its JID
 * parameter is nullable.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup

interface RequestAndSaveCompanySmsGroupUseCase {
    fun requestAndSaveCompanySmsGroup(jid: String?): Single<CompanySmsGroup>
}
