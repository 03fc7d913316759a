/*
 * Loads image previews and thumbnails into views through Glide, sizes thumbnail views first,
 * clears the app and Glide disk caches, and picks icons for MIME types. Attachment requests load
 * an attachment_slot URI built from the file id and file requests a file URI, each given a theme
 * signature, then a GlideExtensions preset shapes the load. Thumbnail loading and clearing share
 * applyFittedSize, so a cleared view keeps the size a loaded one would get.
 */
package net.evvotec.sip.domain.interactors.messaging

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.android.material.imageview.ShapeableImageView
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import kotlin.math.min
import net.evvotec.sip.data.model.messaging.mapper.MimeTypeMapper
import net.evvotec.sip.ui.component.util.applyThemeSignature
import net.evvotec.sip.utils.cache.ImageLoaderDiskCache
import net.evvotec.sip.utils.glide.GlideExtensions
import net.evvotec.sip.utils.rx.Rx3Schedulers

class FilePreviewInteractor(
    val imageLoaderDiskCache: ImageLoaderDiskCache,
    private val glideRequestManager: RequestManager,
    val glide: Glide,
    private val mimeTypeMapper: MimeTypeMapper
) : IFilePreviewInteractor {

    /**
     * Picks the view size from its min and max bounds and writes it to layoutParams. With max
     * 200x200 and min 50x50, a 30x40 image gives WRAP_CONTENT, 100x30 gives 100x50, and 400x100
     * scales by min(0.5, 2) = 0.5 to 200x50.
     */
    private fun ShapeableImageView.applyFittedSize(width: Int, height: Int): Size {
        val maxW = maxWidth
        val maxH = maxHeight
        val minW = minimumWidth
        val minH = minimumHeight

        val isWithinLimits = width <= maxW && height <= maxH
        val isBelowMinimum = width <= minW && height <= minH

        val finalSize = when {
            isWithinLimits && isBelowMinimum -> {
                Size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            isWithinLimits -> {
                Size(maxOf(width, minW), maxOf(height, minH))
            }

            else -> {
                val settleScale = min(maxW / width.toFloat(), maxH / height.toFloat())
                val scaledWidth = (width * settleScale).toInt()
                val scaledHeight = (height * settleScale).toInt()
                Size(maxOf(scaledWidth, minW), maxOf(scaledHeight, minH))
            }
        }

        // Assigning layoutParams requests a new layout, so it happens only when the size changed.
        if (layoutParams.width != finalSize.width || layoutParams.height != finalSize.height) {
            layoutParams = layoutParams.apply {
                this.width = finalSize.width
                this.height = finalSize.height
            }
        }
        return finalSize
    }

    private fun createImageRequest(fileId: String?, context: Context): RequestBuilder<Drawable> {
        return glideRequestManager.load("attachment_slot://$fileId")
            .applyThemeSignature(context) as RequestBuilder<Drawable>
    }

    private fun createFileRequest(filePath: String?, context: Context): RequestBuilder<Drawable> {
        return glideRequestManager.load("file://$filePath")
            .applyThemeSignature(context) as RequestBuilder<Drawable>
    }

    override fun cancelImageLoad(imageView: ImageView) {
        glideRequestManager.clear(imageView)
    }

    override fun loadAttachmentPreview(fileId: String?, imageView: ImageView) {
        val request = createImageRequest(fileId, imageView.context)
        // The size comes from current layout params, which may hold WRAP_CONTENT or MATCH_PARENT
        // values rather than pixels.
        GlideExtensions.replyAttachmentExtension
            .applyReply(request, Size(imageView.layoutParams.width, imageView.layoutParams.height))
            .into(imageView)
    }

    override fun loadFilePreview(filePath: String?, imageView: ImageView) {
        val request = createFileRequest(filePath, imageView.context)
        GlideExtensions.filePreviewExtension
            .applyPreview(request)
            .into(imageView)
    }

    override fun loadAttachmentThumbnail(
        fileId: String?,
        imageView: ShapeableImageView,
        width: Int,
        height: Int
    ) {
        val finalSize = imageView.applyFittedSize(width, height)
        val request = createImageRequest(fileId, imageView.context)
        GlideExtensions.attachmentExtension
            .applyAttachment(request, finalSize)
            .into(imageView)
    }

    override fun clearImage(imageView: ShapeableImageView, width: Int, height: Int) {
        imageView.applyFittedSize(width, height)
        imageView.setImageDrawable(null)
    }

    /**
     * Nothing runs until subscribed; both caches are then cleared on the io scheduler, as Glide
     * requires clearDiskCache off the main thread.
     */
    override fun clearDiskCache(): CompletableSubscribeOn = CompletableFromAction {
        imageLoaderDiskCache.clear()
        glide.clearDiskCache()
    }.subscribeOn(Rx3Schedulers.ioScheduler) as CompletableSubscribeOn

    /**
     * Case-sensitive prefix test, so null and IMAGE/PNG both give false.
     */
    override fun isImageMimeType(mimeType: String?): Boolean = mimeType?.startsWith("image") == true

    override fun getFileIconRes(mimeType: String?): Int {
        val iconRes: Int? = when {
            mimeType == null -> null
            mimeTypeMapper.mimeTypeIcons[mimeType] != null -> mimeTypeMapper.mimeTypeIcons[mimeType]
            else -> {
                // fall back to the media type part before the slash
                val slashIndex = mimeType.indexOf('/')
                if (slashIndex > 0) mimeTypeMapper.categoryIcons[mimeType.substring(0, slashIndex)] else null
            }
        }
        // generic file icon resource
        return iconRes ?: 2131232369
    }
}
