/*
 * Sends channel-related IQ requests over one XMPP connection and returns the typed replies. Each
 * call builds a request IQ, passes it to the inherited sendIqRequest and casts the answer to the
 * reply type it expects. The companion factory creates a manager per connection and registers
 * reply providers in Smack's ProviderManager, skipping any element and namespace pair that already
 * has one.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.CompanySmsChatCreateIQ
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.GetCompanySmsGroupIQ
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.GetCompanySmsGroupsIQ
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.GetCompanySmsGroupsIQProvider
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.GetCompanySmsGroupsIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.groupmms.GroupMmsChannelCreateIQ
import net.evvotec.sip.data.datasource.xmpp.managers.groupmms.GroupMmsChannelCreateIQResult
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.provider.ProviderManager
import org.jxmpp.jid.DomainBareJid

class ChannelsManager(connection: XMPPConnection) : XmppManagerBase(connection) {

    @Suppress("LongParameterList")
    fun createChannel(
        mucDomain: DomainBareJid,
        name: String,
        description: String,
        participantJids: List<String>,
        isPublic: Boolean
    ): String {
        // The created channel's id is taken from the reply. A reply of any other class makes the
        // cast throw ClassCastException.
        return (sendIqRequest(
            ChannelCreateIQ(
                mcuDomain = mucDomain,
                name = name,
                description = description,
                participantJids = participantJids,
                isPublic = isPublic
            )
        ) as ChannelInfoIQResult).guid
    }

    fun createCompanySmsChat(
        mcuDomain: DomainBareJid,
        name: String,
        description: String,
        companyNumber: String
    ): String {
        // The reply is cast to ChannelInfoIQResult, as in createChannel, and only the new chat's
        // id is returned.
        return (sendIqRequest(
            CompanySmsChatCreateIQ(
                mucDomain = mcuDomain,
                name = name,
                phone = description,
                groupJid = companyNumber
            )
        ) as ChannelInfoIQResult).guid
    }

    internal fun createGroupMmsChannel(
        mucServiceDomain: DomainBareJid,
        name: String,
        phoneNumbers: List<String>
    ): GroupMmsChannelCreateIQResult {
        // Unlike the other create calls, this one returns the whole reply rather than just an id.
        return sendIqRequest(
            GroupMmsChannelCreateIQ(
                mcuDomain = mucServiceDomain,
                name = name,
                phoneNumbers = phoneNumbers
            )
        ) as GroupMmsChannelCreateIQResult
    }

    fun getChannelInfo(mcuDomain: DomainBareJid, guid: String): ChannelInfoIQResult {
        return sendIqRequest(ChannelInfoIQ(mcuDomain = mcuDomain, guid = guid)) as ChannelInfoIQResult
    }

    /**
     * Both group queries expect GetCompanySmsGroupsIQResult, so the single-group call returns the
     * same result type as the list call.
     */
    fun getCompanySmsGroup(groupId: String): GetCompanySmsGroupsIQResult {
        return sendIqRequest(GetCompanySmsGroupIQ(groupId)) as GetCompanySmsGroupsIQResult
    }

    fun getCompanySmsGroups(): GetCompanySmsGroupsIQResult {
        return sendIqRequest(GetCompanySmsGroupsIQ()) as GetCompanySmsGroupsIQResult
    }

    fun joinChannel(mcuDomain: DomainBareJid, guid: String): JoinChannelIQResult {
        return sendIqRequest(JoinChannelIQ(mcuDomain, guid)) as JoinChannelIQResult
    }

    /**
     * Leave replies reach this cast as ChannelLeaveIQResult through the ChannelLeaveIQProvider
     * that the factory registers for leave.
     */
    fun leaveChannel(mcuDomain: DomainBareJid, guid: String): ChannelLeaveIQResult {
        return sendIqRequest(ChannelLeaveIQ(mcuDomain, guid)) as ChannelLeaveIQResult
    }

    fun searchForChannels(mcuDomain: DomainBareJid, query: String): SearchForChannelsIQResult {
        return sendIqRequest(SearchForChannelsIQ(mcuDomain, query)) as SearchForChannelsIQResult
    }

    /**
     * The request class is ChannelChangeInfoIQ, but the reply is expected under modify and is
     * parsed by ChannelModifyIQProvider.
     */
    fun modifyChannel(mcuDomain: DomainBareJid, guid: String, name: String, description: String): ChannelModifyIQResult {
        return sendIqRequest(ChannelChangeInfoIQ(mcuDomain, guid, name, description)) as ChannelModifyIQResult
    }

    companion object {
        /**
         * Smack's ProviderManager is process-wide, so providers registered here serve every
         * connection, not only the one this manager wraps.
         */
        val factory: XmppManagersFactory<ChannelsManager> = object : XmppManagersFactory<ChannelsManager>() {
            override fun createManager(connection: XMPPConnection): XmppManagerBase {
                val manager = ChannelsManager(connection)

                // Register each provider only once
                ProviderManager.getIQProvider("search", "ips:xmpp:channel:1")
                    ?: ProviderManager.addIQProvider(
                        "search", "ips:xmpp:channel:1",
                        SearchForChannelsIQProvider()
                    )
                // getIQProvider returns null when nothing is registered for the pair, and only
                // then does the elvis branch add the provider. An existing registration, even one
                // of a different class, is kept.
                ProviderManager.getIQProvider("info", "ips:xmpp:channel:1")
                    ?: ProviderManager.addIQProvider("info", "ips:xmpp:channel:1", ChannelInfoIQProvider())

                ProviderManager.getIQProvider("modify", "ips:xmpp:channel:1")
                    ?: ProviderManager.addIQProvider("modify", "ips:xmpp:channel:1", ChannelModifyIQProvider())

                ProviderManager.getIQProvider("leave", "ips:xmpp:channel:1")
                    ?: ProviderManager.addIQProvider("leave", "ips:xmpp:channel:1", ChannelLeaveIQProvider())

                ProviderManager.getIQProvider("join", "ips:xmpp:channel:1")
                    ?: ProviderManager.addIQProvider("join", "ips:xmpp:channel:1", JoinChannelIQProvider())

                // The company groups provider is the only one here registered under
                // ips:xmpp:groups:1 instead of the channel namespace.
                ProviderManager.getIQProvider("company_groups", "ips:xmpp:groups:1")
                    ?: ProviderManager.addIQProvider("company_groups", "ips:xmpp:groups:1", GetCompanySmsGroupsIQProvider())

                return manager
            }
        }
    }
}
