/*
 * Assembles a GlideInitializer for Dagger from three extensions, three model loader factories and
 * the Glide instance. The dependency types match what the other ImageLoaderModule_ factories
 * produce: the attachment, reply-attachment and file-preview extensions, the image and drawable
 * loader factories, and Glide itself from Glide.get. A new GlideInitializer is built on every
 * get().
 */
package net.evvotec.sip.di.application.user

import com.bumptech.glide.Glide
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.utils.glide.GlideInitializer
import net.evvotec.sip.utils.glide.IAttachmentExtension
import net.evvotec.sip.utils.glide.IFilePreviewExtension
import net.evvotec.sip.utils.glide.IReplyAttachmentExtension
import net.evvotec.sip.utils.io.BitmapModelLoaderFactory
import net.evvotec.sip.utils.io.DrawableModelLoaderFactory
import net.evvotec.sip.utils.io.ImageModelLoaderFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideGlideInitializerFactory(
    module: ImageLoaderModule?,
    attachmentExtensionProvider: Provider<IAttachmentExtension>,
    replyAttachmentExtensionProvider: Provider<IReplyAttachmentExtension>,
    filePreviewExtensionProvider: Provider<IFilePreviewExtension>,
    modelLoaderFactoryProvider: Provider<ImageModelLoaderFactory>,
    drawableModelLoaderFactoryProvider: Provider<DrawableModelLoaderFactory>,
    bitmapModelLoaderFactoryProvider: Provider<BitmapModelLoaderFactory>,
    glideProvider: Provider<Glide>
) : Factory<GlideInitializer> {
    /**
     * Each field keeps the Provider rather than the value, so dependencies are pulled anew on each
     * get() and their sharing follows their own bindings.
     */
    val attachmentExtensionProvider: Provider<IAttachmentExtension>
    val replyAttachmentExtensionProvider: Provider<IReplyAttachmentExtension>
    val filePreviewExtensionProvider: Provider<IFilePreviewExtension>
    val modelLoaderFactoryProvider: Provider<ImageModelLoaderFactory>
    val drawableModelLoaderFactoryProvider: Provider<DrawableModelLoaderFactory>
    val bitmapModelLoaderFactoryProvider: Provider<BitmapModelLoaderFactory>
    val glideProvider: Provider<Glide>
    override fun get(): GlideInitializer {
        // Arguments are evaluated left to right, so Glide is obtained last, after all six
        // collaborators. If this is the first call to Glide.get, Glide's setup therefore happens
        // only once the extensions and loader factories already exist.
        return GlideInitializer(
            attachmentExtensionProvider.get(),
            replyAttachmentExtensionProvider.get(),
            filePreviewExtensionProvider.get(),
            modelLoaderFactoryProvider.get(),
            drawableModelLoaderFactoryProvider.get(),
            bitmapModelLoaderFactoryProvider.get(),
            glideProvider.get()
        )
    }

    init {
        this.attachmentExtensionProvider = attachmentExtensionProvider
        this.replyAttachmentExtensionProvider = replyAttachmentExtensionProvider
        this.filePreviewExtensionProvider = filePreviewExtensionProvider
        this.modelLoaderFactoryProvider = modelLoaderFactoryProvider
        this.drawableModelLoaderFactoryProvider = drawableModelLoaderFactoryProvider
        this.bitmapModelLoaderFactoryProvider = bitmapModelLoaderFactoryProvider
        this.glideProvider = glideProvider
    }
}
