/*
 * Requests and saves company SMS groups in bulk, and through invoke emits them together as one
 * Collection.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup

interface RequestAndSaveCompanySmsGroupsUseCase {
    operator fun invoke(): Single<Collection<CompanySmsGroup>>
}
