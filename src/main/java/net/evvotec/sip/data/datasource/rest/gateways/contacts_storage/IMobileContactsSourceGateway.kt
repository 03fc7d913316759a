package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage

import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleMap

/**
 * Return types are concrete RxJava operator classes, so implementations must return exactly these.
 */
interface IMobileContactsSourceGateway {
    fun getContactsCount(): SingleMap<*, *>

    fun getContacts(): SingleMap<*, *>

    fun resetContacts(): CompletableSubscribeOn

    fun clearContacts(): CompletableSubscribeOn
}
