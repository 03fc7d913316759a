package callables

import net.evvotec.sip.domain.interactors.messaging.ChatInteractor
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import java.io.File
import java.util.concurrent.Callable

/**
 * The local file an attachment of the chat is downloaded to: the attachment's file name in the chat
 * files folder.
 */
class IndexedCallable(
    private val interactor: ChatInteractor,
    private val chatJid: String,
    private val attachment: MessageAttachment,
    private val index: Int,
) : Callable<File> {

    override fun call(): File = interactor.localFilesRepository.getLocalFile(attachment.fileName)
}
