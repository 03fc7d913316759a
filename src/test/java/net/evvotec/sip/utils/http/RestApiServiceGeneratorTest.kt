package net.evvotec.sip.utils.http

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The `ringscape.api.server` setting: every REST API the generator builds goes to the override's
 * scheme, host and port and keeps its own path. No request leaves the process.
 */
class RestApiServiceGeneratorTest {
    interface ProfileApi {
        @GET("me")
        fun me(): Call<okhttp3.ResponseBody>
    }

    private val seen = mutableListOf<String>()
    private val answer = Interceptor { chain ->
        seen.add(chain.request().url.toString())
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody()).build()
    }
    private val generator = RestApiServiceGenerator(Retrofit.Builder(), OkHttpClient())

    @After
    fun clearOverride() {
        RestApiServiceGenerator.serverOverride = null
    }

    @Test
    fun overrideSendsEveryApiToTheTestServerKeepingItsPath() {
        RestApiServiceGenerator.serverOverride = "http://localhost:8089"
        generator.createService(ProfileApi::class.java, "https://api.example.com/v2/users/", answer).me().execute()
        assertEquals(listOf("http://localhost:8089/v2/users/me"), seen)
        // An API without a base URL of its own goes to the override too.
        assertEquals("http://localhost:8089/", RestApiServiceGenerator.resolveBaseUrl(null).toString())
    }

    @Test
    fun withoutOverrideTheBaseUrlsStayAsTheyAre() {
        RestApiServiceGenerator.serverOverride = " "
        generator.createService(OkHttpClient.Builder(), ProfileApi::class.java, "https://api.example.com/v2/", listOf(answer))
            .me().execute()
        assertEquals(listOf("https://api.example.com/v2/me"), seen)
    }
}
