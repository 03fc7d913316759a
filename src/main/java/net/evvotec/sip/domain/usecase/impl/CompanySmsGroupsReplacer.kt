/*
 * Brings locally stored company SMS groups in line with a server response. It takes the stored
 * jids, deletes each stored group missing from the response, saves the whole response, and then
 * emits it.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup

class CompanySmsGroupsReplacer constructor(
    private val responseCompanySmsGroups: Collection<CompanySmsGroup>,
    private val que: RequestAndSaveCompanySmsGroupsUseCaseImpl
) : Function<List<String>, Single<Collection<CompanySmsGroup>>> {

    override fun apply(persistedJids: List<String>): Single<Collection<CompanySmsGroup>> {
        val responseJids = responseCompanySmsGroups.map { it.jid }
        // List subtraction drops every stored jid that the response contains. For example, stored
        // [a, b, c] and response [b] leave [a, c] to delete.
        val removedSmsGroups = persistedJids - responseJids
        // Deletions run one after another, and saving starts only after all of them succeed. An
        // empty list of removals completes at once.
        return Completable.concat(removedSmsGroups.map { que.chatRepository.deleteChat(it) })
            .andThen(que.chatRepository.saveSmsGroups(responseCompanySmsGroups))
            .toSingle { responseCompanySmsGroups }
    }
}
