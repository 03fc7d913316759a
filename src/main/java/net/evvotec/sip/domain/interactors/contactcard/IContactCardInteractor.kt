/*
 * Declares what a contact card needs: blocking and spam reporting, favorites, avatar upload, chat
 * lookup, and live streams of contact, presence and messaging state. One-time actions return
 * Completable or Single. The observe methods return Observables that can keep emitting, and
 * notifyContactChanged pushes into those streams directly. getCallAvailability and
 * notifyContactChanged are the only members that return no Rx type.
 */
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
import net.evvotec.sip.domain.model.contact.ContactDetails
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.UserMessagingState

interface IContactCardInteractor {
    fun reportSpam(callLogRecord: CallLogRecord): Completable
    fun blockNumber(blockPhoneNumber: BlockedPhoneNumber): Completable
    /**
     * Emits a Contact rather than just completing, so the caller gets a contact object back from
     * the toggle.
     */
    fun toggleFavorite(contactUri: Uri): Single<Contact>
    /**
     * Pushes the contact to the open contact data streams; no repository call is made.
     */
    fun notifyContactChanged(contact: Contact)
    fun unblockNumber(blockPhoneNumber: BlockedPhoneNumber): Completable
    fun uploadAvatar(avatarPath: String): Completable
    fun getChat(chatId: Int): Single<String>
    /**
     * Declared as Single<out Contact>, so an implementation may emit a Contact subtype.
     */
    fun setPrimaryPhoneNumber(uri: Uri, phoneNumber: String): Single<out Contact>
    fun isHgCallHistoryEnabled(): Single<Boolean>
    fun selectAvatar(): Single<Boolean>
    fun getContact(uri: Uri): Single<Contact>
    fun getSmsChat(number: String): Single<String>
    /**
     * The element type is left open as Observable<*>, so callers cannot rely on a specific
     * emission type.
     */
    fun observeContact(): Observable<*>
    fun observeContactData(uri: Uri): Observable<ContactDetails>
    /**
     * The contact and presence in each Triple may be null, so callers must handle a number that
     * resolves to neither.
     */
    fun observeContactByPhone(number: String): Observable<Triple<Contact?, Presence?, Boolean>>
    fun observeUserMessagingState(): Observable<UserMessagingState>
    fun observeBetaRestriction(): Observable<Boolean>
    fun getCallAvailability(): CallAvailability
    /**
     * Wrapping the status in java.util.Optional lets the Single emit a value even when there is no
     * status, instead of failing.
     */
    fun getAdvancedGroupStatus(reason: Int): Single<java.util.Optional<net.evvotec.sip.domain.model.contact.AdvancedGroupStatus>>
    fun isNumberBlocked(number: String): Single<Boolean>
}
