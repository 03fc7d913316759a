package net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Holds the storage and the logger used to persist disco#items results.
 * */
class DiscoveryItemsPersistentCacheImpl(
    val storage: IGlobalStorage,
) {

    /**
     * This is public so the disco#items lookup shortcut can log failures when parsing stored XML.
     */
    val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )
}
