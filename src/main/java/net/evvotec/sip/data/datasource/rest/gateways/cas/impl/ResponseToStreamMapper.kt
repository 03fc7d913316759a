/*
 * Maps a Retrofit response to its body stream, if the response has a body.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl

import io.reactivex.rxjava3.functions.Function
import java.io.InputStream
import java.util.Optional
import okhttp3.ResponseBody
import retrofit2.Response

internal object ResponseToStreamMapper : Function<Response<ResponseBody>, Optional<InputStream>> {
    override fun apply(response: Response<ResponseBody>): Optional<InputStream> {
        // Retrofit's body() is null for unsuccessful responses, which gives an empty Optional
        // here.
        return Optional.ofNullable(response.body())
            .map { it.byteStream() }
    }
}
