package net.evvotec.sip.utils.glide

import com.bumptech.glide.Glide
import net.evvotec.sip.utils.io.BitmapModelLoaderFactory
import net.evvotec.sip.utils.io.DrawableModelLoaderFactory
import net.evvotec.sip.utils.io.ImageModelLoaderFactory

/**
 * Holds what a user session hands to Glide: the request extensions for GlideExtensions and the
 * model loader factories that UserSessionManager registers on Glide's registry (LoginActivity
 * puts the default loader back on logout).
 */
class GlideInitializer(
    @JvmField val attachmentExtension: IAttachmentExtension,
    @JvmField val replyAttachmentExtension: IReplyAttachmentExtension,
    @JvmField val filePreviewExtension: IFilePreviewExtension,
    @JvmField val imageModelLoaderFactory: ImageModelLoaderFactory,
    @JvmField val drawableModelLoaderFactory: DrawableModelLoaderFactory,
    @JvmField val bitmapModelLoaderFactory: BitmapModelLoaderFactory,
    @JvmField val glide: Glide,
)
