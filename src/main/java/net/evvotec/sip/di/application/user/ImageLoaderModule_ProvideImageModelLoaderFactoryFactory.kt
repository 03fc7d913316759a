/*
 * Supplies a new ImageModelLoaderFactory on every get(), built from the Context and the ordered
 * list of IImageDownloadProvider. That list type is what
 * ImageLoaderModule_ProvideImageDownloadProvidersFactory produces, and the resulting loader
 * factory feeds GlideInitializer's factory in turn.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.images.IImageDownloadProvider
import net.evvotec.sip.utils.io.ImageModelLoaderFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideImageModelLoaderFactoryFactory(
    module: ImageLoaderModule?,
    contextProvider: Provider<Context>,
    downloadProvidersProvider: Provider<List<IImageDownloadProvider>>
) : Factory<ImageModelLoaderFactory> {
    val contextProvider: Provider<Context>
    val downloadProvidersProvider: Provider<List<IImageDownloadProvider>>
    override fun get(): ImageModelLoaderFactory {
        return ImageModelLoaderFactory(contextProvider.get(), downloadProvidersProvider.get())
    }

    init {
        this.contextProvider = contextProvider
        this.downloadProvidersProvider = downloadProvidersProvider
    }
}
