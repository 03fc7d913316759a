package net.evvotec.sip.data.repository.contacts

import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Predicate
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus

class ContactSourceDeviceSyncErrorHandler(
    private val mobileContactsSyncRepository: MobileContactsSyncRepositoryImpl
) : Predicate<Throwable> {

    override fun test(throwable: Throwable): Boolean {
        mobileContactsSyncRepository.updateStatus(SyncStatus(SyncStatus.Status.FAILED, null))
        throw Exceptions.propagate(throwable)
    }
}
