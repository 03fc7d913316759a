/*
 * Supplies IFilePreviewExtension as a new FilePreviewExtension built from the Context on every
 * get(). GlideInitializer's factory takes this interface type as the third of its seven
 * dependencies, so changing the concrete class here changes what GlideInitializer receives.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.utils.glide.FilePreviewExtension
import net.evvotec.sip.utils.glide.IFilePreviewExtension

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideLocalPreviewExtensionFactory(
    module: ImageLoaderModule?,
    contextProvider: Provider<Context>
) : Factory<IFilePreviewExtension> {
    val contextProvider: Provider<Context>
    override fun get(): IFilePreviewExtension {
        return FilePreviewExtension(contextProvider.get())
    }

    init {
        this.contextProvider = contextProvider
    }
}
