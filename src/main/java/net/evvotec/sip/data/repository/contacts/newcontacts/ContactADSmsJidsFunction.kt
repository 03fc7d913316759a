package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single

private class ContactADSmsJidsFunction(
    private val receiver: ContactADRepoDelegate
) : (Collection<String>) -> Single<Int> {
    /**
     * Hands the jids straight to the data source's updateContacts and returns its result
     * unchanged.
     */
    override fun invoke(smsJids: Collection<String>): Single<Int> {
        return receiver.contactADDataSource.updateContacts(
            smsJids,
            ContactQueryCallback(receiver, 0)
        )
    }
}
