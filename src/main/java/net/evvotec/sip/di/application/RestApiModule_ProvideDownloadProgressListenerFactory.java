/*
 * Provides the download progress listener by returning the DownloadProgressProxy from its provider
 * unchanged, so the listener binding yields whatever object the proxy provider returns.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.utils.http.DownloadProgressProxy;

@DaggerGenerated
public final class RestApiModule_ProvideDownloadProgressListenerFactory implements Factory {
    public final Provider<DownloadProgressProxy> downloadProgressProxyProvider;
    public final RestApiModule module;

    public RestApiModule_ProvideDownloadProgressListenerFactory(RestApiModule restApiModule, Provider<DownloadProgressProxy> provider) {
        this.module = restApiModule;
        this.downloadProgressProxyProvider = provider;
    }

    @Override
    public final Object get() {
        RestApiModule restApiModule = this.module;
        // The proxy is fetched before the module check, so the proxy provider runs even when the
        // module is null and the call then throws.
        DownloadProgressProxy proxy = this.downloadProgressProxyProvider.get();
        Objects.requireNonNull(restApiModule);
        Objects.requireNonNull(proxy, "Cannot return null from a non-@Nullable @Provides method");
        return proxy;
    }
}
