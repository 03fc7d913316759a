package net.evvotec.sip.data.repository.contacts

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus

class ContactSourceDeviceSyncConsumer(
    private val mobileContactsSyncRepository: MobileContactsSyncRepositoryImpl
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        mobileContactsSyncRepository.updateStatus(SyncStatus(SyncStatus.Status.IN_PROGRESS, null))
    }
}
