/*
 * Declares fetching contacts, all of them or one by id, plus advanced group status and the current
 * user id, and exposes the favorites and chunking helpers.
 */
package net.evvotec.sip.data.datasource.rest.gateways.newcontacts

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.ContactEntity

interface IContactGateway {
    fun getContacts(forceUpdate: Boolean): Single<List<ContactEntity>>

    fun getContact(contactId: String): Single<ContactEntity>

    val favoritesPPNsWrapper: FavoritesPPNsWrapper

    val chunkWrapper: ChunkWrapper

    fun getAdvancedGroupStatus(groupId: Int): Single<*>

    fun getCurrentUserId(): Single<String>
}
