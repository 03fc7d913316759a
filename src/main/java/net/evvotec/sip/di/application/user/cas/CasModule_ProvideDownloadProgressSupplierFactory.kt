/*
 * Exposes the processor held by a DownloadProgressProxy as a Flowable of ProgressUpdate values.
 * Each get() asks the provider for a proxy and returns that proxy's processor object itself, typed
 * only as a Flowable.
 */
package net.evvotec.sip.di.application.user.cas

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.utils.http.DownloadProgressProxy

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CasModule_ProvideDownloadProgressSupplierFactory(
    module: CasModule,
    @JvmField val downloadProgressProxyProvider: Provider<DownloadProgressProxy>
) : Factory<Flowable<DownloadProgressProxy.ProgressUpdate>> {

    override fun get(): Flowable<DownloadProgressProxy.ProgressUpdate> {
        val downloadProgressProxy: DownloadProgressProxy = downloadProgressProxyProvider.get()
        val processor = downloadProgressProxy.processor
        // Throws if the proxy's processor is null, so injected consumers never receive a null
        // stream.
        Preconditions.checkNotNullFromProvides(processor)
        return processor
    }
}
