/*
 * Finds a contact by jid. It first checks the jid with JidUtils.isAssignedJid and then looks it up
 * in the repository's AD delegate. If any step fails, it falls back to a phone search that reads
 * the jid as a number.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.utils.messaging.JidUtils

@UserScope
class GetSingleContactByJidUseCaseImpl @Inject constructor(
    private val contactRepository: IContactRepository,
    private val phoneParser: IPhoneParser
) : GetSingleContactByJidUseCase {

    /**
     * getContact is called while the chain is built, whatever the jid. The check only decides
     * whether its Single is subscribed. For example, an unassigned jid makes the Completable fail,
     * andThen skips the lookup, and the error goes to onErrorResumeNext.
     */
    override fun getSingleContactByJid(jid: String): Single<Contact> =
        (if (JidUtils.isAssignedJid(jid)) {
            Completable.complete()
        } else {
            Completable.error(IllegalArgumentException("The jid is not valid"))
        })
            .andThen(contactRepository.getAdRepoDelegate().getContact(jid = jid))
            .cast(Contact::class.java)
            .onErrorResumeNext {
                // Every error leads here, whether from an invalid jid, the lookup or the cast. If
                // the phone search fails too, that error is the result.
                contactRepository.searchByPhone(
                    PhoneSearchParams.ByJidAsNumber(
                        jid,
                        phoneParser
                    )
                )
            }
}
