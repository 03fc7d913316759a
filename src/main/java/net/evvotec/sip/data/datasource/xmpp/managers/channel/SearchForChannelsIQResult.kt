/*
 * Result-type IQ holding the channels a search returned and whether parsing failed.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ

data class SearchForChannelsIQResult(
    val channelsInfo: List<ChannelInfoIQResult>,
    val isFailed: Boolean
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.result
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        return xml
    }

    companion object {
        const val ELEMENT = "search"
        const val NAMESPACE = "ips:xmpp:channel:1"

        /**
         * Shared instance the provider returns for a null parser or a reply ending before its
         * closing search tag; isFailed separates it from a successful empty search.
         */
        internal val FAILED = SearchForChannelsIQResult(
            channelsInfo = emptyList(),
            isFailed = true
        )
    }
}
