/*
 * Saves a phone number onto the contact at the given URI by passing it to the contact repository
 * together with the current account info.
 */
package net.evvotec.sip.domain.usecase.impl

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.usecase.UpdatePPNUseCase

@UserScope
internal class UpdatePPNUseCaseImpl(
    private val contactRepository: IContactRepository,
    private val accountInfoRepository: IAccountInfoRepository
) : UpdatePPNUseCase {

    override fun updatePpn(contactUri: Uri, phoneNumber: String): Completable {
        // getAccountInfo is called as soon as updatePpn runs, before anything subscribes to the
        // returned Completable.
        return contactRepository.updatePPN(
            contactUri,
            phoneNumber,
            accountInfoRepository.getAccountInfo()
        )
    }
}
