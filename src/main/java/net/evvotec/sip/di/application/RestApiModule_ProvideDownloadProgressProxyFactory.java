/*
 * Dagger Factory that creates a new DownloadProgressProxy on each get call after checking its
 * RestApiModule is not null; it keeps no instance itself.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import net.evvotec.sip.utils.http.DownloadProgressProxy;

@DaggerGenerated
public final class RestApiModule_ProvideDownloadProgressProxyFactory implements Factory {
    public final RestApiModule module;

    public RestApiModule_ProvideDownloadProgressProxyFactory(RestApiModule restApiModule) {
        this.module = restApiModule;
    }

    @Override
    public final Object get() {
        Objects.requireNonNull(this.module);
        return new DownloadProgressProxy();
    }
}
