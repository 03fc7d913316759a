package net.evvotec.sip.domain.interactors.messaging

import android.net.Uri

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapPublisher

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact

/**
 * Recipient loading, import and editing for SMS channel chats. Several members return nullable
 * streams that callers must check.
 */
interface ISmsRecipientsInteractor {
    fun loadRecipients(): Single<List<ProvisionalSmsChannelContact>>
    fun loadSelectedRecipients(): SingleFlatMap<Chat, List<ProvisionalSmsChannelContact>?>?
    fun loadRecipientsLazy(): SingleDefer<List<ProvisionalSmsChannelContact?>?>
    fun loadSmsChannels(): Single<List<ProvisionalSmsChannelContact>>
    fun hasRecipients(): Boolean
    fun getSenderNumber(): String
    /**
     * The result may be null instead of a stream; subscribe only after checking.
     */
    fun importRecipientsFromUri(uri: Uri): SingleFlatMapCompletable<*>?
    fun importContact(uri: Uri): SingleFlatMap<List<String>?, ProvisionalSmsChannelContact>?
    fun getRecipientCount(): Int
    /**
     * Nothing is cleared until the returned Completable is subscribed.
     */
    fun clearRecipients(): CompletableDefer
    fun updateRecipient(phoneNumber: String, name: String): Single<Boolean>
    fun addProvisionalRecipient(contact: ProvisionalSmsChannelContact): SingleFlatMap<Boolean, List<ProvisionalSmsChannelContact>?>?
    fun addRecipients(
        senderNumber: String,
        recipients: Collection<ProvisionalSmsChannelContact>
    ): SingleFlatMap<Chat, *>?
    fun removeRecipient(contact: ProvisionalSmsChannelContact): SingleFlatMapCompletable<*>?
    fun searchContacts(query: String): SingleFlatMapPublisher<Int, MutableList<Any?>>?
    fun findRecipient(phoneNumber: String): Single<ProvisionalSmsChannelContact>

}
