package net.evvotec.sip.utils.http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds Retrofit services for the app's REST APIs from one Retrofit builder (its call adapter and
 * converter are set by the DI module) and one OkHttp client.
 *
 * The base URLs come from the DI module. A run can send every API to another server by setting
 * [serverOverride] (or the system property `ringscape.api.server`, e.g. `http://localhost:8080`):
 * the override's scheme, host and port replace those of each base URL, the path is kept.
 */
class RestApiServiceGenerator(
    private val retrofitBuilder: Retrofit.Builder,
    private val okHttpClient: OkHttpClient
) {

    fun <S> createService(serviceClass: Class<S>, baseUrl: String?): S =
        createService(serviceClass, baseUrl, null)

    fun <S> createService(serviceClass: Class<S>, baseUrl: String?, interceptor: Interceptor?): S {
        val client = if (interceptor == null) {
            okHttpClient
        } else {
            // The extra interceptor runs before the client's own; the shared client stays as it is.
            okHttpClient.newBuilder().apply { interceptors().add(0, interceptor) }.build()
        }
        return build(serviceClass, baseUrl, client)
    }

    /**
     * Builds the service on a client made from [clientBuilder], with [interceptors] and
     * [networkInterceptors] added to it. A null [baseUrl] suits APIs whose calls carry full URLs.
     */
    @JvmOverloads
    fun <S> createService(
        clientBuilder: OkHttpClient.Builder,
        serviceClass: Class<S>,
        baseUrl: String? = null,
        interceptors: List<Interceptor> = emptyList(),
        networkInterceptors: List<Interceptor>? = null
    ): S {
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        networkInterceptors?.forEach { clientBuilder.addNetworkInterceptor(it) }
        // Calls that carry full URLs go to the override's server as well.
        if (baseUrl == null && serverOverride != null) clientBuilder.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().url(resolveBaseUrl(chain.request().url.toString())).build())
        }
        return build(serviceClass, baseUrl, clientBuilder.build())
    }

    private fun <S> build(serviceClass: Class<S>, baseUrl: String?, client: OkHttpClient): S {
        val url = resolveBaseUrl(baseUrl)
        return retrofitBuilder.baseUrl(url).client(client).build().create(serviceClass)
    }

    companion object {
        /** Base URL of calls that give their full URL themselves. */
        private const val NO_BASE_URL = "http://localhost/"

        /** Scheme, host and port that replace those of every base URL; null keeps them. */
        @JvmStatic
        @Volatile
        var serverOverride: String? = System.getProperty("ringscape.api.server")

        @JvmStatic
        fun resolveBaseUrl(baseUrl: String?): HttpUrl {
            val server = serverOverride?.takeIf { it.isNotBlank() }?.toHttpUrl()
            val url = (baseUrl ?: server?.toString() ?: NO_BASE_URL).toHttpUrl()
            if (server == null) return url
            return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        }
    }
}
