/*
 * Dagger factory that builds a DownloadProgressInterceptor around a DownloadProgressListener taken
 * from the injected provider. The listener is resolved again on each get() call, so each new
 * interceptor receives whatever instance that provider returns at that moment.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.http.DownloadProgressInterceptor;
import net.evvotec.sip.utils.http.DownloadProgressResponseBody;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OkHttpInterceptorsModule_ProvideDownloadProgressInterceptorFactory implements Factory<DownloadProgressInterceptor> {
    public final OkHttpInterceptorsModule module;
    /**
     * Supplies the listener passed into each new interceptor's constructor.
     */
    public final Provider<DownloadProgressResponseBody.DownloadProgressListener> listenerProvider;

    public OkHttpInterceptorsModule_ProvideDownloadProgressInterceptorFactory(
            OkHttpInterceptorsModule module,
            Provider<DownloadProgressResponseBody.DownloadProgressListener> listenerProvider) {
        this.module = module;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public DownloadProgressInterceptor get() {
        DownloadProgressResponseBody.DownloadProgressListener listener = listenerProvider.get();
        return new DownloadProgressInterceptor(listener);
    }
}
