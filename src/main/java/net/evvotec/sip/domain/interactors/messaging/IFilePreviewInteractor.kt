/*
 * Declares the preview operations FilePreviewInteractor implements: loads into views, clearing
 * views and disk caches, and MIME checks.
 */
package net.evvotec.sip.domain.interactors.messaging

import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn

interface IFilePreviewInteractor {

    fun cancelImageLoad(imageView: ImageView)

    fun loadAttachmentPreview(fileId: String?, imageView: ImageView)

    fun loadFilePreview(filePath: String?, imageView: ImageView)

    fun loadAttachmentThumbnail(fileId: String?, imageView: ShapeableImageView, width: Int, height: Int)

    fun clearImage(imageView: ShapeableImageView, width: Int, height: Int)

    /**
     * Returns the concrete RxJava 3 internal type, not Completable, so implementations must
     * produce a subscribeOn result.
     */
    fun clearDiskCache(): CompletableSubscribeOn

    fun isImageMimeType(mimeType: String?): Boolean

    fun getFileIconRes(mimeType: String?): Int
}
