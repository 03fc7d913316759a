/*
 * Supplies a Glide RequestManager through Glide.with, whose request lifetime follows the given
 * Context. An Activity context ties loads to that activity, and an application context ties them
 * to the whole app. Each get() asks Glide again rather than caching the result.
 */
package net.evvotec.sip.di.application.user

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ImageLoaderModule_ProvideGlideRequestManagerFactory(
    module: ImageLoaderModule?,
    contextProvider: Provider<Context>
) : Factory<RequestManager> {
    val module: ImageLoaderModule?
    val contextProvider: Provider<Context>
    override fun get(): RequestManager {
        return Glide.with(contextProvider.get())
    }

    init {
        this.module = module
        this.contextProvider = contextProvider
    }
}
