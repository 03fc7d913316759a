/*
 * Builds a FireFlow repository together with its own HTTP client. Each get() call reads Gson, the
 * logging interceptor, the FireFlow API and the voice API from their providers, and obtains an
 * OkHttp builder from the HTTP client module. The logging interceptor is attached to that builder,
 * and the client is built from it. The repository then receives Gson, the built client, both APIs
 * and a new stats mapper.
 */
package net.evvotec.sip.di.application.user

import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.rest.apis.fireflow.IFireFlowApi
import net.evvotec.sip.data.model.quality.fireflow.mapper.FireFlowStatsMapper
import net.evvotec.sip.data.model.quality.fireflow.mapper.FireFlowStatsMapper_Factory
import net.evvotec.sip.data.repository.fireflow.FireFlowRepository
import net.evvotec.sip.di.application.HttpClientModule_ProvideCleanOkHttpClientBuilderFactory
import net.evvotec.sip.domain.repository.fireflow.IFireFlowRepository
import net.evvotec.sip.utils.http.HttpLoggingInterceptorExt
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideFireFlowRepositoryFactory(
  @JvmField val gsonProvider: Provider<Gson>,
  @JvmField val cleanOkHttpClientBuilderFactory: HttpClientModule_ProvideCleanOkHttpClientBuilderFactory,
  @JvmField val httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptorExt>,
  @JvmField val fireFlowApiProvider: Provider<IFireFlowApi>,
  @JvmField val voiceV2ApiProvider: Provider<VoiceV2Api>,
  @Suppress("UNUSED_PARAMETER")
  fireFlowStatsMapperFactory: FireFlowStatsMapper_Factory
) : Factory<IFireFlowRepository> {
  public override fun `get`(): IFireFlowRepository {
    val gson: Gson = gsonProvider.get()
    // The builder is obtained by a static call on the client builder factory, using that factory's
    // httpClientModule, instead of through the factory's own get().
    val builder: OkHttpClient.Builder =
        HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(
            cleanOkHttpClientBuilderFactory.httpClientModule)
    val loggingInterceptor: HttpLoggingInterceptorExt = httpLoggingInterceptorProvider.get()
    val fireFlowApi: IFireFlowApi = fireFlowApiProvider.get()
    val voiceV2Api: VoiceV2Api = voiceV2ApiProvider.get()
    // The mapper is created directly with its no-argument constructor, so every repository gets
    // its own FireFlowStatsMapper.
    val mapper = FireFlowStatsMapper()
    // The interceptor has to be added before build(). OkHttpClient.Builder.build() copies the
    // interceptor list at that moment, and the client passed on below would not log anything added
    // afterwards.
    builder.addInterceptor(loggingInterceptor)
    return FireFlowRepository(gson, builder.build(), fireFlowApi, voiceV2Api, mapper)
  }
}
