/*
 * Dagger factory that assembles the application-level OkHttp interceptor chain from five injected
 * providers. get() resolves each provider once, logs the call, and returns a new ArrayList holding
 * the five interceptors in a fixed order: request headers, REST error handling, ETag caching,
 * analytics, then HTTP logging.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.ArrayList;
import java.util.List;

import net.evvotec.sip.utils.http.ETagCacheRequestInterceptor;
import net.evvotec.sip.utils.http.HttpLoggingInterceptorExt;
import net.evvotec.sip.utils.http.RequestHeadersManageInterceptor;
import net.evvotec.sip.utils.http.RestApiAnalyticsInterceptor;
import net.evvotec.sip.utils.http.RestApiErrorInterceptor;

import okhttp3.Interceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OkHttpInterceptorsModule_ProvideOkHttpInterceptorsFactory implements Factory<List<Interceptor>> {
    public final OkHttpInterceptorsModule module;
    public final Provider<RequestHeadersManageInterceptor> requestHeadersManageInterceptorProvider;
    public final Provider<RestApiErrorInterceptor> restApiErrorInterceptorProvider;
    public final Provider<ETagCacheRequestInterceptor> etagCacheRequestInterceptorProvider;
    public final Provider<RestApiAnalyticsInterceptor> restApiAnalyticsInterceptorProvider;
    public final Provider<HttpLoggingInterceptorExt> httpLoggingInterceptorExtProvider;

    public OkHttpInterceptorsModule_ProvideOkHttpInterceptorsFactory(
            OkHttpInterceptorsModule module,
            Provider<RequestHeadersManageInterceptor> requestHeadersManageInterceptorProvider,
            Provider<RestApiErrorInterceptor> restApiErrorInterceptorProvider,
            Provider<ETagCacheRequestInterceptor> etagCacheRequestInterceptorProvider,
            Provider<RestApiAnalyticsInterceptor> restApiAnalyticsInterceptorProvider,
            Provider<HttpLoggingInterceptorExt> httpLoggingInterceptorExtProvider) {
        this.module = module;
        this.requestHeadersManageInterceptorProvider = requestHeadersManageInterceptorProvider;
        this.restApiErrorInterceptorProvider = restApiErrorInterceptorProvider;
        this.etagCacheRequestInterceptorProvider = etagCacheRequestInterceptorProvider;
        this.restApiAnalyticsInterceptorProvider = restApiAnalyticsInterceptorProvider;
        this.httpLoggingInterceptorExtProvider = httpLoggingInterceptorExtProvider;
    }

    @Override
    public List<Interceptor> get() {
        // All five providers are resolved before logging, so a failure in any of them throws
        // before the trace line and before any list is built.
        RequestHeadersManageInterceptor headersManageInterceptor = requestHeadersManageInterceptorProvider.get();
        RestApiErrorInterceptor restApiErrorInterceptor = restApiErrorInterceptorProvider.get();
        ETagCacheRequestInterceptor eTagCacheRequestInterceptor = etagCacheRequestInterceptorProvider.get();
        RestApiAnalyticsInterceptor restApiAnalyticsInterceptor = restApiAnalyticsInterceptorProvider.get();
        HttpLoggingInterceptorExt httpLoggingInterceptorExt = httpLoggingInterceptorExtProvider.get();
        module.logger.debug("[OkHttpInterceptorsModule.provideOkHttpInterceptors]");
        // A fresh mutable list per call, so a caller may append or reorder without affecting lists
        // from other calls.
        List<Interceptor> interceptors = new ArrayList<>();
        // Insertion order matters when these are added to an OkHttp client in list order:
        // application interceptors see the request in that order and the response in reverse. The
        // headers interceptor then changes the request before the error, ETag and analytics
        // interceptors see it, and the logger, added last, sees the request after every other
        // change.
        interceptors.add(headersManageInterceptor);
        interceptors.add(restApiErrorInterceptor);
        interceptors.add(eTagCacheRequestInterceptor);
        interceptors.add(restApiAnalyticsInterceptor);
        interceptors.add(httpLoggingInterceptorExt);
        return interceptors;
    }
}
