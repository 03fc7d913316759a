/*
 * Requests an upload slot for one attachment as a function object that XmppConnectionGuard runs on
 * a live connection. The constructor captures the file name, size, content type and encryption
 * flag. apply gets the slot manager for that connection, discovers the upload service when the
 * manager has none, then asks for the slot and returns the manager's result as is.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers;

import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard;
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.AttachmentUploadSlotManager;
import net.evvotec.sip.data.datasource.xmpp.managers.carbons.CarbonExtensionFilter;
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public final class AttachmentSlotRequester implements XmppConnectionGuard.ThrowableFunction {
    public final String fileName;
    public final int fileSize;
    public final String fileContentType;
    public final boolean isEncrypted;

    /**
     * The parameters put fileSize before fileName, unlike the field order and the order passed to
     * requestSlot, so callers must keep this order.
     */
    public AttachmentSlotRequester(int fileSize, String fileName, String fileContentType, boolean isEncrypted) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileContentType = fileContentType;
        this.isEncrypted = isEncrypted;
    }

    @Override // net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard.ThrowableFunction
    public final Object apply(AbstractXMPPConnection abstractXMPPConnection) throws XmppOperationException {
        CarbonExtensionFilter carbonExtensionFilter = CommonXmppLibWrapper.carbonFilter;
        try {
            AttachmentUploadSlotManager manager = AttachmentUploadSlotManager.factory.getManager(abstractXMPPConnection);
            // Discover the upload service first if it is not known yet
            if (manager.uploadService == null) {
                manager.discoverUploadService();
            }
            return manager.requestSlot(this.fileName, this.fileSize, this.fileContentType, this.isEncrypted);
        } catch (XMPPException.XMPPErrorException | SmackException | InterruptedException e) {
            // All three failure kinds become one XmppOperationException with the cause kept, so
            // callers need to handle only that type.
            throw new XmppOperationException("requestSlotForAttachment failed()", e);
        }
    }
}
