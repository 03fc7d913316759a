/*
 * Supplies Glide's process-wide singleton through Glide.get, which sets Glide up on the first call
 * and returns that same instance afterwards, so repeated get() calls are cheap after the first.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import com.bumptech.glide.Glide
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideGlideFactory(
    module: ImageLoaderModule?,
    contextProvider: Provider<Context>
) : Factory<Glide> {
    val module: ImageLoaderModule?
    val contextProvider: Provider<Context>
    override fun get(): Glide {
        return Glide.get(contextProvider.get())
    }

    init {
        this.module = module
        this.contextProvider = contextProvider
    }
}
