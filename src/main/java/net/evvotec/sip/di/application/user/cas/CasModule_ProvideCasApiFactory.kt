/*
 * Creates the CasApi REST client by handing an OkHttp builder, the CasApi interface and a
 * one-element interceptor list to RestApiServiceGenerator.createService.
 */
package net.evvotec.sip.di.application.user.cas

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import net.evvotec.sip.data.datasource.rest.apis.cas.CasApi
import net.evvotec.sip.utils.http.DownloadProgressInterceptor
import net.evvotec.sip.utils.http.RestApiServiceGenerator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@DaggerGenerated
class CasModule_ProvideCasApiFactory(
    val module: CasModule,
    val okHttpBuilderProvider: Provider<OkHttpClient.Builder>,
    val restApiServiceGeneratorProvider: Provider<RestApiServiceGenerator>,
    val downloadProgressInterceptorProvider: Provider<DownloadProgressInterceptor>,
) : Factory<Any> {

    override fun get(): Any {
        val okHttpBuilder = okHttpBuilderProvider.get()
        val restApiServiceGenerator = restApiServiceGeneratorProvider.get()
        val downloadProgressInterceptor = downloadProgressInterceptorProvider.get()
        // The list holds only the download progress interceptor and is filled before createService
        // is called, so it is passed in together with the builder.
        val interceptors = ArrayList<Interceptor>()
        interceptors.add(downloadProgressInterceptor)
        // The two null arguments are passed as they stand. The result is cast to CasApi, and a
        // value of any other type would raise a ClassCastException here.
        return restApiServiceGenerator.createService(okHttpBuilder, CasApi::class.java, null, interceptors, null) as CasApi
    }
}
