/*
 * Supplies IReplyAttachmentExtension as a new ReplyAttachmentExtension built from the Context on
 * every get(). GlideInitializer's factory takes this interface type as its second dependency,
 * between the attachment and file-preview extensions, and relies on this binding to be
 * constructed.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.utils.glide.IReplyAttachmentExtension
import net.evvotec.sip.utils.glide.ReplyAttachmentExtension

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideReplyAttachmentExtensionFactory(
    module: ImageLoaderModule?,
    contextProvider: Provider<Context>
) : Factory<IReplyAttachmentExtension> {
    val contextProvider: Provider<Context>
    override fun get(): IReplyAttachmentExtension {
        return ReplyAttachmentExtension(contextProvider.get())
    }

    init {
        this.contextProvider = contextProvider
    }
}
