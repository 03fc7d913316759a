/*
 * Supplies the image repository binding by wrapping an ImagesApi taken from its provider, and
 * exposes the result only through the IImageRepository interface.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.data.datasource.rest.apis.api.ImagesApi
import net.evvotec.sip.data.repository.logo.ImageRepository
import net.evvotec.sip.domain.repository.logo.IImageRepository

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class RepositoryModule_ProvideLogoRepositoryFactory(
    private val imagesApiProvider: Provider<ImagesApi>
) : Factory<IImageRepository> {

    /**
     * Each call constructs a new ImageRepository. Whether the ImagesApi instance is shared across
     * calls depends on the provider passed in, not on this method.
     */
    override fun get(): IImageRepository {
        return ImageRepository(imagesApiProvider.get())
    }
}
