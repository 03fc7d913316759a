package net.evvotec.sip.domain.interactors.images

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.DataSource
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import java.io.File
import java.io.InputStream

@StabilityInferred(parameters = 1)
internal class AttachmentPreviewDownloadProvider(private val attachmentsRepository: IAttachmentsRepository, private val localFilesRepository: ILocalFilesRepository) : IImageDownloadProvider {
    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Messaging.Attachments)
    override fun canHandle(imageUri: String): Boolean = imageUri.startsWith("attachment_slot://")

    override fun openStream(context: Context, imageUri: String): InputStream? {
        val attachmentSlot = imageUri.substring("attachment_slot://".length)
        try {
            // The value from getFileSize is used as a file path; blockingGet blocks the calling
            // thread, so this should be called off the main thread.
            val filePath = localFilesRepository.getFileSize(attachmentSlot).blockingGet().orElse(null)
            if (filePath != null) {
                return context.contentResolver.openInputStream(Uri.fromFile(File(filePath)))
            } else {
                attachmentsRepository.getAttachment(attachmentSlot)
            }
        } catch (e: Exception) {
            logger.e(e, null)
        }

        return null
    }

    override fun getDataSource(): DataSource = DataSource.LOCAL
}
