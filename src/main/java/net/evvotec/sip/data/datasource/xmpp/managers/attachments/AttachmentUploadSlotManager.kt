package net.evvotec.sip.data.datasource.xmpp.managers.attachments

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.SlotRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.providers.SlotRequestIQProvider
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest
import org.jxmpp.jid.DomainBareJid

/**
 * Finds the HTTP upload service of the server and asks it for an upload slot for an attachment.
 */
class AttachmentUploadSlotManager(connection: XMPPConnection) : XmppManagerBase(connection) {
    companion object {
        @JvmField
        val factory = object : XmppManagersFactory<AttachmentUploadSlotManager>() {
            override fun createManager(connection: XMPPConnection): XmppManagerBase {
                return AttachmentUploadSlotManager(connection)
            }
        }
    }

    @JvmField
    var uploadService: DomainBareJid? = null

    init {
        // The slot result is parsed by the own provider (it keeps the put headers).
        ProviderManager.addIQProvider(
            SlotRequestIQResult.ELEMENT,
            SlotRequestIQResult.NAMESPACE,
            SlotRequestIQProvider()
        )
    }

    fun discoverUploadService() {
        uploadService = ServiceDiscoveryManager.getInstanceFor(connection())
            .findService(SlotRequestIQResult.NAMESPACE, true)
    }

    /**
     * isEncrypted is not sent: the tree names no element or attribute for it.
     */
    @Throws(XMPPException.XMPPErrorException::class, SmackException::class, InterruptedException::class)
    fun requestSlot(fileName: String, fileSize: Int, contentType: String?, isEncrypted: Boolean): SlotRequestIQResult {
        val service = uploadService ?: throw IllegalStateException("No upload service discovered")
        return sendIqRequest(SlotRequest(service, fileName, fileSize.toLong(), contentType)) as SlotRequestIQResult
    }
}
