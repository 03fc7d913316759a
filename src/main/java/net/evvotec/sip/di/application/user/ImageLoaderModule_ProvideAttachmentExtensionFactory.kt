/*
 * Supplies IAttachmentExtension to Dagger as a fresh AttachmentExtension on every get(), built
 * with no constructor arguments. GlideInitializer's factory takes this interface type as its first
 * dependency.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.utils.glide.AttachmentExtension
import net.evvotec.sip.utils.glide.IAttachmentExtension

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideAttachmentExtensionFactory(
    module: ImageLoaderModule?,
    contextProvider: Provider<Context>
) : Factory<IAttachmentExtension> {
    val contextProvider: Provider<Context>
    override fun get(): IAttachmentExtension {
        contextProvider.get()
        return AttachmentExtension()
    }

    init {
        this.contextProvider = contextProvider
    }
}
