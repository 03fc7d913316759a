package net.evvotec.sip.domain.interactors.contactcard

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn
import net.evvotec.sip.domain.model.block.BlockedPhoneNumber
import net.evvotec.sip.domain.model.call.CallAvailability
import net.evvotec.sip.domain.model.callhistory.CallLogRecord
import net.evvotec.sip.domain.model.contact.newcontact.Contact

/**
 * Several methods return concrete RxJava 3 internal operator classes, so implementations must
 * build exactly those types.
 */
interface IContactCardInteractor {
    fun deleteCallLogRecord(callLogRecord: CallLogRecord): Completable
    fun blockPhoneNumber(blockPhoneNumber: BlockedPhoneNumber): Completable
    fun deleteContactByUri(contactUri: Uri): Single<*>
    /**
     * Returns nothing, so callers cannot observe when deletion finishes or whether it failed.
     */
    fun deleteContact(contact: Contact)
    fun unblockPhoneNumber(blockPhoneNumber: BlockedPhoneNumber): Completable
    fun removeContactByNumber(contactNumber: String): Completable
    fun getContactCountByType(mask: Int): Single<*>
    fun saveContact(contact: Contact): Completable
    fun setContactName(uri: Uri, displayName: String): Single<*>
    fun getCurrentContact(): Single<*>
    fun getAllContacts(): Single<*>
    fun getContact(uri: Uri): Single<*>
    fun getContactByNumber(number: String): Single<*>
    fun observeContact(): Observable<*>
    fun observeContactByUri(uri: Uri): Observable<*>
    fun observeContactByNumber(number: String): Observable<*>
    fun observeCallHistory(): Observable<*>
    /**
     * Answers synchronously, unlike the other members here, which return streams.
     */
    fun getCallAvailability(): CallAvailability
    fun getAdvancedGroupStatus(reason: Int): Single<java.util.Optional<net.evvotec.sip.domain.model.contact.AdvancedGroupStatus>>
    fun resolveContactNumber(number: String): Single<Boolean>
}
