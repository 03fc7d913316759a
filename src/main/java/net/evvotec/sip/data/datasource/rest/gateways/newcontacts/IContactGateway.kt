package net.evvotec.sip.data.datasource.rest.gateways.newcontacts

import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

interface IContactGateway {
    /**
     * The interface does not define how forceUpdate affects caching.
     */
    fun getContacts(forceUpdate: Boolean): SingleSubscribeOn<*>

    fun getContact(contactId: String): SingleSubscribeOn<*>

    fun getFavoritesPPNsWrapper(): FavoritesPPNsWrapper

    fun getChunkWrapper(): ChunkWrapper

    fun getAdvancedGroupStatus(serverId: Int): SingleSubscribeOn<*>

    fun getCurrentUserId(): SingleSubscribeOn<*>
}
